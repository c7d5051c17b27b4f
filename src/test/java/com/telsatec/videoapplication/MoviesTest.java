/*
 * Follows a movie from the movies list into MoviePlay. A tap stores one more view and starts
 * MoviePlay with the movie's id and link. MoviePlay shows the title, the category and the count it
 * was handed, plays the link, and lists other movies whose rows open MoviePlay again. A second
 * test drives two buttons. The full-screen button switches between landscape with the fullscreen
 * flag and portrait. The back button finishes the screen and opens MainActivity.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoviesTest extends AppTestBase {

    /**
     * Looks a row up by its title instead of its position. Children without an fMovieTitle view
     * are skipped, and when no row matches, the test fails with the title in the message.
     */
    private static View row(android.view.ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.fMovieTitle);
            if (titleView != null && titleView.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void movieTapCountsAViewAndMoviePlayPlaysItAndListsTheOthers() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_movies);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView movies = activity.findViewById(R.id.fmovies_recyclerview);
        // Movies load off the main thread, so the looper runs until all four rows are laid out.
        idleUntil(() -> movies.getChildCount() == 4);
        assertEquals("Comedy", ((TextView) row(movies, "Lost Keys").findViewById(R.id.fMovieCategory)).getText().toString());

        row(movies, "Lost Keys").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lost Keys is movie 4. Each tap adds one to its stored count: 975 becomes 976 here and
        // 977 after the second tap.
        assertEquals(976, HomeTest.db("select view_count from dx_movie where movieId = 4"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MoviePlay.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("movieId", 0));
        // a second tap counts a second view, though the list still shows the count it loaded
        row(movies, "Lost Keys").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(977, HomeTest.db("select view_count from dx_movie where movieId = 4"));
        assertEquals(4, shadowOf(app).getNextStartedActivity().getIntExtra("movieId", 0));

        MoviePlay play = Robolectric.buildActivity(MoviePlay.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lost Keys", text(play, R.id.movie_detail_title));
        assertEquals("Comedy", text(play, R.id.movie_detail_category));
        // MoviePlay shows the view_count that the list handed over, 975, not the 977 now stored.
        assertEquals("975 Views", text(play, R.id.movie_detail_viewcount));
        // The screen is expected to have closed its JDBC connection once the other movies are
        // listed.
        assertTrue(play.connection.isClosed());
        SimpleExoPlayer player = (SimpleExoPlayer) play.playerView.getPlayer();
        assertEquals(intent.getStringExtra("movie_link"), player.getMediaSource().getUri().toString());
        assertTrue(player.getPlayWhenReady());

        ListView others = play.findViewById(R.id.listview_other_movies);
        // Five other movies are listed. The title of child 1 must travel as the title extra of the
        // next MoviePlay.
        assertEquals(5, others.getAdapter().getCount());
        View other = others.getChildAt(1);
        other.performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MoviePlay.class.getName(), intent.getComponent().getClassName());
        assertEquals(((TextView) other.findViewById(R.id.fMovieTitle)).getText().toString(), intent.getStringExtra("title"));
    }

    @Test
    public void moviePlayTogglesFullScreenAndGoesBackToMainActivity() {
        Intent intent = new Intent(app, MoviePlay.class).putExtra("movieId", 2).putExtra("title", "Two Left Feet")
                .putExtra("movie_link", "http://videos.example/videos/clip1.mp4").putExtra("view_count", "830")
                .putExtra("category", "Comedy");
        MoviePlay play = Robolectric.buildActivity(MoviePlay.class, intent).setup().get();
        View fullScreen = play.findViewById(R.id.bt_fullscreen);
        fullScreen.performClick();
        // The first tap turns the screen to landscape and sets FLAG_FULLSCREEN on the window. The
        // second tap returns it to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        assertTrue((play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());

        // The back button finishes MoviePlay and also starts MainActivity explicitly.
        play.findViewById(R.id.videoplayer_backbutton).performClick();
        assertTrue(play.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
