/*
 * Covers the profile screen inside MainActivity and the refer_code screen. The profile looks up
 * the logged-in user in the background and fills its text views. This includes a QR image that
 * must decode to the Base64 form of the barcode text. With nobody logged in or after logout, the
 * screen goes to MainActivity; when offline it opens ErrorActivity. Editing writes the name and
 * email to dx_user. A referral code is stored in lower case on the user matched by the email or
 * mobile extra, and that user is then logged in. For an unknown user, nothing is stored and nobody
 * is logged in.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Base64;

import stubs.StandIns;

public class ProfileTest extends AppTestBase {

    private MainActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_profile);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The fields only fill when the background lookup answers, so this waits for non-empty text. A
     * field that stays empty comes back as "" once idleUntil's tries run out.
     */
    private static String text(MainActivity main, int id) throws InterruptedException {
        TextView view = main.findViewById(id);
        idleUntil(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    /**
     * Unlike HomeTest.db, this reads the first column as a string and returns null when the query
     * finds no rows.
     */
    private static String db(String sql) throws Exception {
        try (Connection con = DriverManager.getConnection(StandIns.DB_URL); ResultSet rs = con.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Signing out must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish the current
     * activity. Afterwards UserSessionManager.checkLogin must answer true, the same answer it
     * gives when nobody ever logged in.
     */
    private void assertSignedOut(MainActivity main) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
        assertTrue(new UserSessionManager(app).checkLogin());
    }

    @Test
    public void profileShowsTheUserAndAQrCodeOfTheMobile() throws Exception {
        logInAsha();
        MainActivity main = openProfile();
        assertEquals("Asha Verma", text(main, R.id.profile_name));
        assertEquals("asha@mail.example", text(main, R.id.profile_email));
        assertEquals("9876500001", text(main, R.id.profile_mobile));
        // Diamonds, promocode and barcode come from the lookup. The barcode text is the mobile
        // number followed by @LSI.
        assertEquals("12", text(main, R.id.profile_diamond));
        assertEquals("LSIU1", text(main, R.id.profile_promocode));
        assertEquals("9876500001@LSI", text(main, R.id.profile_barcodevalue));

        // The QR bitmap's pixels are read back and decoded with ZXing. The decoded text is Base64,
        // and decoding it must give back the barcode text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.my_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("9876500001@LSI", new String(Base64.getDecoder().decode(code)));

        main.findViewById(R.id.profile_backButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheProfileBeforeItsLookupAnswersCrashesNothing() throws Exception {
        logInAsha();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is swapped for the whole JVM, so an exception on the lookup's thread is
        // caught in crash[0] instead of ending the run. The old handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // http.proxyPort is pointed at a loopback socket that is bound but never accepts. The
        // lookup is meant to wait on it until the socket is closed, which happens after the wallet
        // screen has replaced the profile.
        try (ServerSocket unanswered = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(unanswered.getLocalPort()));
            shadowOf(main).clickMenuItem(R.id.menu_profile);
            shadowOf(Looper.getMainLooper()).idle();
            TextView barcode = main.findViewById(R.id.profile_barcodevalue);
            shadowOf(main).clickMenuItem(R.id.menu_wallet);
            shadowOf(Looper.getMainLooper()).idle();
            unanswered.close();
            // Waits for either a crash or the barcode text, whichever comes first. The barcode
            // must then read null@LSI, with null where the mobile would be.
            idleUntil(() -> crash[0] != null || barcode.getText().length() > 0);
            assertNull(crash[0]);
            assertEquals("null@LSI", barcode.getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void profileSignsOutWhenNobodyIsLoggedIn() {
        assertSignedOut(openProfile());
    }

    @Test
    public void profileOpensErrorActivityWhenOffline() {
        logInAsha();
        // Clearing the active network info is the offline case, and it must start ErrorActivity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openProfile();
        assertEquals(ErrorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheSession() throws Exception {
        logInAsha();
        MainActivity main = openProfile();
        // Waits until the lookup has filled the profile, so the logout click comes after it.
        text(main, R.id.profile_name);
        main.findViewById(R.id.profile_logout).performClick();
        assertSignedOut(main);
    }

    @Test
    public void editProfileStoresNameAndEmailAndShowsProfileAgain() throws Exception {
        logInAsha();
        MainActivity main = openProfile();
        text(main, R.id.profile_name);
        main.findViewById(R.id.profile_editTextView).performClick();
        // The edit view replaces the profile within the same activity and starts pre-filled with
        // the current name and email.
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = main.findViewById(R.id.update_profile_name);
        EditText email = main.findViewById(R.id.update_profile_email);
        assertEquals("Asha Verma", name.getText().toString());
        assertEquals("asha@mail.example", email.getText().toString());

        name.setText("Asha Rao");
        email.setText("asha.rao@mail.example");
        main.findViewById(R.id.update_profile_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Name and email are read back joined by || with a space, so both updates are checked in
        // one comparison.
        assertEquals("Asha Rao asha.rao@mail.example", db("select name || ' ' || email from dx_user where userId = 1"));
        assertEquals("Asha Rao", text(main, R.id.profile_name));
    }

    /**
     * Builds refer_code with the given extras, where via says whether the email or the mobile
     * extra identifies the user. It then types the code, submits it and idles the looper.
     */
    private void submitReferral(Intent extras, String code) {
        refer_code refer = Robolectric.buildActivity(refer_code.class, extras).setup().get();
        ((EditText) refer.findViewById(R.id.referral_code_editText)).setText(code);
        refer.findViewById(R.id.refer_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void referralCodeIsStoredLowerCasedAndLogsTheUserIn() throws Exception {
        UserSessionManager session = new UserSessionManager(app);
        submitReferral(new Intent().putExtra("via", "email").putExtra("email", "ravi@mail.example"), "LSIU1");
        // Codes are stored lower-cased, so LSIU1 is saved as lsiu1 on user 2, matched by email.
        // User 2 then becomes the logged-in session.
        assertEquals("lsiu1", db("select promocode from dx_user where userId = 2"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", session.getUserDetails().get("userId"));
        assertEquals("Ravi Kumar", session.getUserDetails().get("name"));

        // The session is logged out so the mobile case starts with nobody logged in and ends with
        // user 3.
        session.logoutUser();
        submitReferral(new Intent().putExtra("via", "mobile").putExtra("mobile", "9876500003"), "LSIU2");
        assertEquals("lsiu2", db("select promocode from dx_user where userId = 3"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", session.getUserDetails().get("userId"));
        assertEquals("Meera Nair", session.getUserDetails().get("name"));
    }

    @Test
    public void referralOfAnUnknownUserStoresNothingAndLogsNobodyIn() throws Exception {
        // An unknown mobile gets no toast and no row with the code. It still moves on to
        // MainActivity, with nobody logged in.
        submitReferral(new Intent().putExtra("via", "mobile").putExtra("mobile", "9999999999"), "LSIU9");
        assertNull(ShadowToast.getLatestToast());
        assertEquals("0", db("select count(*) from dx_user where promocode = 'lsiu9'"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new UserSessionManager(app).checkLogin());
    }

    @Test
    public void skipOpensMainActivity() {
        // Skip needs no code or user and goes straight to MainActivity.
        refer_code refer = Robolectric.buildActivity(refer_code.class, new Intent().putExtra("via", "email")).setup().get();
        refer.findViewById(R.id.refer_skip_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
