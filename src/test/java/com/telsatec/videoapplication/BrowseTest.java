/*
 * Walks the browse screens reached from MainActivity. A category tile opens VideoByCategory with
 * that category's id, and a channel tile opens ChannelDetail. A video row in either list opens
 * VideoPlay. Each step clicks a view and reads the Intent that Robolectric recorded as next
 * started. The test then builds that activity from the Intent, since Robolectric records the start
 * but does not launch it. The counts and titles rest on the sample data loaded before each test.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BrowseTest extends AppTestBase {

    /**
     * Builds a fresh MainActivity and picks a menu item. It then runs the main looper so the
     * queued screen change has happened before any views are looked up.
     */
    private MainActivity menu(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryOpensItsPublishedVideosAndAVideoOpensVideoPlay() {
        GridView grid = menu(R.id.menu_categories).findViewById(R.id.simpleGridView);
        // The sample data holds five categories. Child 1 is the second tile, Cooking, whose id
        // must reach the next Intent as the string "2".
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Cooking", text(grid.getChildAt(1), R.id.lblcategories));
        // The tap goes through performItemClick because the grid reports taps to its item-click
        // listener. The listener gets position 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoByCategory.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("categoryId"));

        VideoByCategory videos = Robolectric.buildActivity(VideoByCategory.class, intent).setup().get();
        assertEquals("Cooking", videos.getTitle().toString());
        ListView list = videos.findViewById(R.id.channel_detail_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Paneer Wrap", text(list.getChildAt(0), R.id.hrtxtTitle));
        // In the video list, each row handles its own click, so a plain performClick on the row is
        // enough.
        list.getChildAt(0).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals("Paneer Wrap", intent.getStringExtra("title"));
    }

    @Test
    public void channelOpensItsDetailAndAVideoOpensVideoPlay() throws Exception {
        GridView grid = menu(R.id.menu_library).findViewById(R.id.channel_mainlistview);
        assertEquals(3, grid.getAdapter().getCount());
        grid.getChildAt(2).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetail.class.getName(), intent.getComponent().getClassName());

        ChannelDetail detail = Robolectric.buildActivity(ChannelDetail.class, intent).setup().get();
        // The looper is advanced 100 ms before the title and the video count are read, so the
        // header has been filled in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Tech Minute", ((TextView) detail.findViewById(R.id.channel_detail_title)).getText().toString());
        assertEquals("4", ((TextView) detail.findViewById(R.id.channel_detail_video_count)).getText().toString());
        ImageView icon = detail.findViewById(R.id.channel_detail_icon);
        // Picasso hands finished images to the screen in batches, 200 ms apart
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return icon.getDrawable() instanceof BitmapDrawable;
        });
        // idleUntil returns quietly after its tries run out. This assertion is therefore the one
        // that fails if the bitmap never arrives.
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        ListView list = detail.findViewById(R.id.channel_detail_listview);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Backing Up Photos", text(list.getChildAt(1), R.id.hrtxtTitle));
        list.getChildAt(1).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals("Backing Up Photos", intent.getStringExtra("title"));
    }

    @Test
    public void libraryClosesItsConnectionAndShowsAnEmptyChannelList() throws Exception {
        MainActivity activity = menu(R.id.menu_library);
        assertEquals(3, ((GridView) activity.findViewById(R.id.channel_mainlistview)).getAdapter().getCount());
        LibraryFragment library = (LibraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment is expected to have closed its JDBC connection once the grid is filled. The
        // connection is read straight from the field.
        assertTrue(library.connection.isClosed());

        // Videos are detached from their channels first, so that deleting every channel leaves no
        // video still pointing at one.
        HomeTest.db("update dx_video set channelId = null");
        HomeTest.db("delete from dx_channel");
        // A second menu call builds a new MainActivity. With no channels left, the grid must be
        // empty and no error toast may have been shown.
        GridView grid = menu(R.id.menu_library).findViewById(R.id.channel_mainlistview);
        assertEquals(0, grid.getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
