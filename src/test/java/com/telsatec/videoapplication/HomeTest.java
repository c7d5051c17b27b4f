/*
 * Exercises the home feed and the calls that count likes, shares and views. The feed is a paged
 * RecyclerView. Tapping a row opens VideoPlay, which raises the video's stored view count and
 * starts playing its file. Scrolling to the last row adds a loading row ahead of the next page.
 * The static db helper runs raw SQL on the test database and is shared with BrowseTest and
 * MoviesTest.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telsatec.videoapplication.Home.HomeChildRecyclerView;
import com.telsatec.videoapplication.SimpleClasses.Video;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;

import stubs.StandIns;

public class HomeTest extends AppTestBase {

    /** The first column of the first row sql gives, or for an update, the rows it changed. */
    static int db(String sql) {
        // execute returns false for an update and true for a result set, which picks the branch. A
        // query that finds no rows leaves rs.next() false, so getInt throws SQLException. Like any
        // other database error, that exception is rethrown as a failed assertion.
        try (Connection con = DriverManager.getConnection(StandIns.DB_URL); Statement st = con.createStatement()) {
            if (!st.execute(sql)) {
                return st.getUpdateCount();
            }
            ResultSet rs = st.getResultSet();
            rs.next();
            return rs.getInt(1);
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Selecting the home menu item swaps the screen. The idle runs the queued work so VideoList
     * can be found.
     */
    private RecyclerView openHome(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.VideoList);
    }

    @Test
    public void homeFeedRowOpensVideoPlayWhichPlaysIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHome(activity);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Folk Drums", ((TextView) row.itemView.findViewById(R.id.hrtxtTitle)).getText().toString());
        assertEquals("66 Views", ((TextView) row.itemView.findViewById(R.id.hrmvideo_view_count)).getText().toString());

        row.itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
        // The tapped row is video 12. Opening VideoPlay must raise its stored count from 66 to 67,
        // while the screen still shows the 66 it was handed.
        assertEquals(12, intent.getIntExtra("videoId", 0));
        assertEquals("Kitchen Stories", intent.getStringExtra("username"));

        VideoPlay play = Robolectric.buildActivity(VideoPlay.class, intent).setup().get();
        assertEquals(67, db("select view_count from dx_video where videoId = 12"));
        assertEquals("Folk Drums", ((TextView) play.findViewById(R.id.video_play_title)).getText().toString());
        assertEquals("Rhythms from a village fair.", ((TextView) play.findViewById(R.id.video_play_description)).getText().toString());
        assertEquals("66 Views", ((TextView) play.findViewById(R.id.video_play_view_count)).getText().toString());
        assertEquals("Kitchen Stories", ((TextView) play.findViewById(R.id.video_play_channel)).getText().toString());
        // The player is read from the activity's playerView field. It must hold the clip's url as
        // its media source and be set to play as soon as it is ready.
        SimpleExoPlayer player = (SimpleExoPlayer) play.playerView.getPlayer();
        assertEquals("http://videos.example/videos/clip1.mp4", player.getMediaSource().getUri().toString());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void scrollingNearTheEndShowsALoadingRowThenTheNextPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHome(activity);
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.Adapter adapter = list.getAdapter();
        // Scrolling to row 9, the last row of the first page of ten, must append one loading row
        // at position 10. The count goes from 10 to 11.
        assertEquals(11, adapter.getItemCount());
        // The loading row is built and bound by hand at position 10 instead of being read from the
        // layout. Its view type must give a row whose first child is a ProgressBar.
        RecyclerView.ViewHolder loading = adapter.createViewHolder(list, adapter.getItemViewType(10));
        adapter.bindViewHolder(loading, 10);
        assertTrue(((ViewGroup) loading.itemView).getChildAt(0) instanceof ProgressBar);

        // The next page only shows up after 2000 ms of looper time. With the sample data the count
        // then reads 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(12, adapter.getItemCount());
    }

    @Test
    public void anEmptyFirstPageLeavesTheFeedEmpty() {
        // With every video unpublished, the first page comes back empty and the adapter must add
        // no loading row either.
        db("update dx_video set publish_status = 'NO'");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, openHome(activity).getAdapter().getItemCount());
    }

    @Test
    public void homeChildRowFillsItsListFromAppVideos() {
        ArrayList<MyVideo> videos = new ArrayList<>();
        // PopulateData fills, in place, the list given to the constructor. Called with 1 and 6, it
        // must add six videos, headed by the same video that heads the feed.
        new HomeChildRecyclerView(videos, app).PopulateData(1, 6);
        assertEquals(6, videos.size());
        assertEquals("Folk Drums", videos.get(0).getTitle());

        // binding a row sets up that row's own horizontal list
        HomeChildRecyclerView adapter = new HomeChildRecyclerView(videos, app);
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        HomeChildRecyclerView.HomeChildRecyclerViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertNotNull(((RecyclerView) first.itemView.findViewById(R.id.hrVideoRecyclerView)).getLayoutManager());
    }

    @Test
    public void likeShareAndViewCountsComeFromTheServiceAndZeroOnFailure() {
        // Each counter call returns the number the running services answer, which here is 2, 1, 8
        // and 9 with the sample data. UpdateViewCount adds one to video 2's stored count, moving
        // it from 340 to 341.
        assertEquals(2, new Video().LikeButton(1, 1, app));
        assertEquals(1, new Video().ShareCount(3, app));
        MyVideo video = new MyVideo(2, "Quick Lemon Rice", null, null, "340");
        assertEquals(8, video.ShareCount(video, app));
        assertEquals(9, new User().ShareCount(video, app));
        video.UpdateViewCount(2, app);
        assertEquals(341, db("select view_count from dx_video where videoId = 2"));

        // With the services stopped, every counter call must return 0 instead of throwing. The
        // error toast only shows after the main looper is idled, so it is posted rather than shown
        // at once.
        StandIns.stop();
        assertEquals(0, new Video().LikeButton(1, 1, app));
        assertEquals(0, new Video().ShareCount(3, app));
        assertEquals(0, video.ShareCount(video, app));
        assertEquals(0, new User().ShareCount(video, app));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Something Went Wrong !!", ShadowToast.getTextOfLatestToast());
    }
}
