/*
 * Drives the stories feed inside MainActivity: a vertical pager of video rows with their players,
 * view counting and diamond rewards, sharing a downloaded file, paging at a loading row and
 * pull-to-refresh. Each test opens the feed through the menu with openStories, then acts on the
 * RecyclerView. It checks the views, the started intents or database rows read through
 * HomeTest.db. The MediaScannerConnection shadow is installed for the whole class, so a scan after
 * a download calls its listener straight away.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@Config(shadows = StoriesTest.DeviceMediaScanner.class)
public class StoriesTest extends AppTestBase {

    /** A device's media scanner answers each scan; Robolectric's only records it. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceMediaScanner {
        /**
         * Replaces the static scanFile so the callback gets the first path and a file Uri built
         * from it, and callers waiting on the scan carry on. Mime types and further paths are
         * ignored, and an empty paths array throws.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    /**
     * Opens the feed from the stories menu item and returns its pager once the first row is
     * attached. The idle lets the menu click's posted work run before the wait begins.
     */
    private RecyclerView openStories() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_stories);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pager = activity.findViewById(R.id.vcRecyclerView);
        idleUntil(() -> pager.getChildCount() > 0);
        return pager;
    }

    private static SimpleExoPlayer playerAt(RecyclerView pager, int position) {
        // findViewByPosition returns null for a position that is not laid out, so callers scroll
        // to it first. The player is cast to SimpleExoPlayer to reach its media source.
        PlayerView view = pager.getLayoutManager().findViewByPosition(position).findViewById(R.id.playerview);
        return (SimpleExoPlayer) view.getPlayer();
    }

    @Test
    public void swipingPlaysEachVideoCountsItsViewAndEverySeventhGivesADiamond() throws Exception {
        logInAsha();
        RecyclerView pager = openStories();
        TextView description = pager.getChildAt(0).findViewById(R.id.vidu_description);
        assertEquals("Kite festival", description.getText().toString());
        assertTrue(playerAt(pager, 0).getPlayWhenReady());
        // Playing the first row counts a view for video 3, which must reach 9 before the swipes
        // begin.
        idleUntil(() -> HomeTest.db("select view from dx_short_video where id = 3") == 9);
        assertEquals(9, HomeTest.db("select view from dx_short_video where id = 3"));

        // Six page-height scrolls make seven plays in all, counting the first. The expected file
        // follows position % 3: positions 1 and 4 give short2.mp4, and positions 2, 3, 5 and 6
        // give short1.mp4.
        for (int position = 1; position < 7; position++) {
            final int next = position;
            // the feed appends the next batch of videos at the 2nd and 5th; wait for it before reaching the end
            idleUntil(() -> pager.getAdapter().getItemCount() > next + 1);
            pager.scrollBy(0, pager.getHeight());
            assertEquals("http://media.example/api/upload/" + (position % 3 == 1 ? "short2.mp4" : "short1.mp4"),
                    playerAt(pager, position).getMediaSource().getUri().toString());
        }
        // After the seventh play user 1 holds 13 blue diamonds, one more than the 12 that UserTest
        // reads for the same user, and no screen is started.
        idleUntil(() -> HomeTest.db("select blue_diamond from dx_user where userId = 1") == 13);
        assertEquals(13, HomeTest.db("select blue_diamond from dx_user where userId = 1"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareDownloadsTheVideoWithProgressThenOffersIt() throws Exception {
        RecyclerView pager = openStories();
        // The file is deleted first, so sharing has to download it.
        File saved = new File(Variables.app_showing_folder, "3.mp4");
        saved.delete();
        pager.getChildAt(0).findViewById(R.id.vidu_shareImageView).performClick();
        // A progress dialog must show while the download runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The chooser wraps a SEND intent whose stream is the saved file's Uri. The 24-byte length
        // and the closed dialog show that the download finished first.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(24, saved.length());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadShowsItsMessageAndOffersNothing() throws Exception {
        // Pointing video 3 at a path the server lacks makes the download answer HTTP 404, which
        // the toast must carry. The dialog closes and nothing is shared.
        HomeTest.db("update dx_short_video set video = 'upload/gone.mp4' where id = 3");
        RecyclerView pager = openStories();
        new File(Variables.app_showing_folder, "3.mp4").delete();
        pager.getChildAt(0).findViewById(R.id.vidu_shareImageView).performClick();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("HTTP 404"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void scrollingOntoTheLoadingRowAtTheEndLoadsOneMoreBatch() throws Exception {
        // Removing videos 1 and 2 leaves only video 3.
        HomeTest.db("delete from dx_short_video where id < 3");
        RecyclerView pager = openStories();
        // the only video is the last, so a loading row follows it
        assertEquals(2, pager.getAdapter().getItemCount());
        pager.scrollBy(0, pager.getHeight());
        // The 200 ms idle and the real-time sleep give the batch load both looper time and time on
        // other threads, and the last idle runs what they posted. The count is back to 2 once the
        // batch arrives, and one more scroll shows Kite festival at the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> pager.getAdapter().getItemCount() > 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getItemCount());
        pager.scrollBy(0, pager.getHeight());
        assertEquals("Kite festival", ((TextView) pager.getChildAt(0).findViewById(R.id.vidu_description)).getText().toString());
    }

    @Test
    public void pullingToRefreshLoadsTheFeedAgainAndStopsTheSpinner() throws Exception {
        RecyclerView pager = openStories();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) pager.getParent();
        // as a pull past the threshold does: the spinner shows and the listener is told
        refresh.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read here
        // by reflection. A library build that names the field otherwise fails with
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The reloaded feed holds six rows, and the spinner must have been stopped.
        idleUntil(() -> pager.getAdapter().getItemCount() == 6);
        assertEquals(6, pager.getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());
    }
}
