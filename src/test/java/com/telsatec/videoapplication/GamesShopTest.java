/*
 * Checks the games list, the GamesWebView activity and the shop screen. A game row starts
 * GamesWebView with the game's link, which its web view loads. The back key steps back through
 * that web view's history and finishes the activity once there is nothing left to go back to. The
 * shop shows a carousel of three drawables above a web page. Its growdex menu item opens the
 * growdex activity on its login page.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class GamesShopTest extends AppTestBase {

    private static final String GAME = "http://gameportal.example/games/index.html";

    private MainActivity menu(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A back press is a down event followed by an up event. Both are dispatched so the activity
     * gets whichever one it acts on.
     */
    private static void back(GamesWebView page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void gameOpensItsLinkInGamesWebView() throws Exception {
        RecyclerView games = menu(R.id.menu_games).findViewById(R.id.fgame_recyclerview);
        // The game rows arrive from a background load, so the looper runs until all three rows are
        // laid out.
        idleUntil(() -> games.getChildCount() == 3);
        assertEquals("Lane Racer", ((TextView) games.getChildAt(1).findViewById(R.id.game_Title)).getText().toString());
        games.getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GamesWebView.class.getName(), intent.getComponent().getClassName());

        GamesWebView page = Robolectric.buildActivity(GamesWebView.class, intent).setup().get();
        assertEquals(GAME, shadowOf((WebView) page.findViewById(R.id.fGamesWebView)).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughThePageHistoryThenLeaves() {
        Intent intent = new Intent(app, GamesWebView.class).putExtra("link", GAME);
        GamesWebView page = Robolectric.buildActivity(GamesWebView.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.fGamesWebView));
        // With two entries pushed into the shadow's history, exactly one goBack is possible. The
        // first back returns to the game page. The second finds no earlier entry and finishes the
        // activity, which is why the goBack count stays at 1.
        web.pushEntryToHistory(GAME);
        web.pushEntryToHistory(GAME + "#level2");

        back(page);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(GAME, page.gameWebView.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(page.isFinishing());
        back(page);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void shopShowsThreeCarouselPagesAndTheShopPageAndGrowdexItsPage() {
        MainActivity activity = menu(R.id.menu_shop);
        // The carousel's first child holds the page views. Each page's drawable is matched to its
        // resource id through the shadow, which records the resource a drawable was created from.
        ViewGroup pages = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.carouselView)).getChildAt(0);
        assertEquals(3, pages.getChildCount());
        int[] images = {R.drawable.fab, R.drawable.carousel1, R.drawable.growbexbanner};
        for (int i = 0; i < 3; i++) {
            assertEquals(images[i], shadowOf(((ImageView) pages.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("https://shop.example/", shadowOf((WebView) activity.findViewById(R.id.fShopWebView)).getLastLoadedUrl());

        // Selecting growdex starts a separate activity rather than swapping a fragment, so it is
        // read from the next started Intent.
        shadowOf(activity).clickMenuItem(R.id.menu_growdex);
        Intent intent = shadowOf(app).getNextStartedActivity();
        growdex growdex = Robolectric.buildActivity(growdex.class, intent).setup().get();
        assertEquals("https://growbex.io/login", shadowOf(growdex.growdexWebView).getLastLoadedUrl());
    }
}
