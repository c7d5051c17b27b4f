/*
 * Opens MainActivity with a logged-in user and checks that it starts on HomeFragment. It then
 * selects every options-menu item through onOptionsItemSelected. A fragment item must replace what
 * fragment_container shows, and any other item must start the named activity.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.telsatec.videoapplication.Wnw.ShopFragment;
import com.telsatec.videoapplication.games.GamesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class MainActivityTest extends AppTestBase {

    @Test
    public void menuOpensEachScreen() {
        logInAsha();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        // screens lists the expected target of each menu item in menu order. Its length must equal
        // the menu size, and each index must match the item's position.
        Class<?>[] screens = {HomeFragment.class, Stories.class, MoviesFragment.class, CategoriesFragment.class,
                LibraryFragment.class, GamesFragment.class, ShopFragment.class, WalletDashboard.class, Profile.class,
                Feedback.class, growdex.class, PayScan.class, PayUserMoney.class, SendPayment.class};
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals(screens.length, menu.size());
        // last item first, so that Home replaces another screen
        for (int i = screens.length - 1; i >= 0; i--) {
            assertTrue(main.onOptionsItemSelected(menu.getItem(i)));
            shadowOf(Looper.getMainLooper()).idle();
            // isAssignableFrom picks the check. Each activity start is consumed by
            // getNextStartedActivity, so the next item's start is read fresh.
            if (Fragment.class.isAssignableFrom(screens[i])) {
                assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
            } else {
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
