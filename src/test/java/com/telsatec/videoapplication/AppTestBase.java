package com.telsatec.videoapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.StandIns;

/** Starts the server stand-ins with fresh sample data for each test, as the app's host would have its servers up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIns.start();
        // a device creates the manifest's providers when the app starts; Robolectric leaves it to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopStandIns() {
        StandIns.stop();
    }

    /** Logs in sample user 1 (Asha, 9876500001) as the sign-in screens would. */
    protected void logInAsha() {
        new UserSessionManager(app).createUserLoginSession("Asha Verma", "9876500001", "asha@mail.example", "1");
    }

    /** Runs the main looper until the condition holds, for answers that come from a background thread. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
