/*
 * Checks that the launcher screen waits three seconds and then starts MainActivity when a network
 * is up, or ErrorActivity when ConnectivityManager reports no active network.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashActivityTest extends AppTestBase {

    /**
     * Launches SplashActivity as the launcher would, then advances the main looper clock. Nothing
     * may start by 2900 ms, and the next 100 ms must bring the hand-over, so the delay falls in
     * that last slice. Returns the started intent, or null if none.
     */
    private Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void handsOverToMainActivityAfterThreeSecondsWhenOnline() {
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void handsOverToErrorActivityWhenOffline() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A null active network is how the offline case is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(ErrorActivity.class.getName(), launch().getComponent().getClassName());
    }
}
