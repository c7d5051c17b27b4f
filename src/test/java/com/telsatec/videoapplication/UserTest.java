/*
 * Exercises the User methods that register, log in and look up users against the database at
 * StandIns.DB_URL, whose seed users have ids 1 to 3. Results are read back from the database, from
 * UserSessionManager's stored details and from the intent the app starts next. Toasts are checked
 * after idling the main looper.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.sql.DriverManager;
import java.sql.ResultSet;

import stubs.StandIns;

public class UserTest extends AppTestBase {

    /**
     * Builds a User with just the four fields the calls read; null arguments leave those fields
     * null.
     */
    private static User user(String name, String email, String mobile, String password) {
        User user = new User();
        user.setName(name);
        user.setEmail(email);
        user.setMobile(mobile);
        user.setPassword(password);
        return user;
    }

    /**
     * The session's userId, or null when no login has been stored.
     */
    private String loggedInUserId() {
        return new UserSessionManager(app).getUserDetails().get("userId");
    }

    private void assertMainActivityStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking the flags lets the check hold whatever other flags are set alongside
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void signUpAndUserRegisterStoreTheNewUsers() throws Exception {
        new User().SoapUserRegister(user("Kiran Rao", "kiran@mail.example", "9876500004", "kiran123"), app);
        new User().userRegister(user("Lata Das", "lata@mail.example", "9876500005", "lata123"), app);
        // userId > 3 skips the seed users. The two new rows get ids 4 and 5 in call order, and
        // each row is checked as one space-joined string.
        ResultSet rs = DriverManager.getConnection(StandIns.DB_URL).createStatement()
                .executeQuery("select userId, name, email, mobile, password from dx_user where userId > 3 order by userId");
        assertTrue(rs.next());
        assertEquals("4 Kiran Rao kiran@mail.example 9876500004 kiran123",
                rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5));
        assertTrue(rs.next());
        assertEquals("5 Lata Das lata@mail.example 9876500005 lata123",
                rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5));
        assertFalse(rs.next());
    }

    @Test
    public void soapUserLoginLogsInOnlyWithTheRightPassword() {
        // 9876500002 is Ravi's mobile, so Asha's password fails, with no session and no screen.
        // ravi123 then logs in as user 2 and opens MainActivity.
        assertFalse(new User().SoapUserLogin(user(null, null, "9876500002", "asha123"), app));
        assertNull(loggedInUserId());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(new User().SoapUserLogin(user(null, null, "9876500002", "ravi123"), app));
        assertEquals("2", loggedInUserId());
        assertMainActivityStarted();
    }

    @Test
    public void userLoginLogsInOnlyWithTheRightPassword() {
        // The same check runs for user 3 through userLogin, and the session also stores her name.
        assertFalse(new User().userLogin(user(null, null, "9876500003", "ravi123"), app));
        assertNull(loggedInUserId());
        assertTrue(new User().userLogin(user(null, null, "9876500003", "meera123"), app));
        assertEquals("Meera Nair", new UserSessionManager(app).getUserDetails().get("name"));
        assertEquals("3", loggedInUserId());
    }

    @Test
    public void checksCountTheMatchingUsers() {
        User known = user(null, "ravi@mail.example", "9876500002", null);
        User unknown = user(null, "nobody@mail.example", "9876500999", null);
        // checkMobileNumber and checkUserByEmail return match counts, and CheckEmailExists returns
        // a boolean. CheckMobile returns true here and signals a known mobile through the toast.
        assertEquals(1, new User().checkMobileNumber(known, app));
        assertEquals(0, new User().checkMobileNumber(unknown, app));
        assertEquals(1, new User().checkUserByEmail(known, app));
        assertEquals(0, new User().checkUserByEmail(unknown, app));
        assertTrue(new User().CheckEmailExists(known, app));
        assertFalse(new User().CheckEmailExists(unknown, app));
        assertTrue(new User().CheckMobile(known, app));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User Already Exists !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAnswerForAnUnknownMobileOrVideoTakesTheNotFoundBranch() {
        User nobody = user(null, null, "9999999999", null);
        // CheckMobile is true for an unknown mobile as well, so only the missing toast tells the
        // two cases apart. getUserByMobile and UpdateViewCount on unknown keys must leave no
        // toast, no session and no started screen.
        assertTrue(new User().CheckMobile(nobody, app));
        new User().getUserByMobile(nobody, app);
        new MyVideo().UpdateViewCount(999, app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(loggedInUserId());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void getUserByIdAndByMobileFindTheUser() {
        User asha = User.getUserById("1", app);
        assertEquals("Asha Verma asha@mail.example 9876500001 12 welcome", asha.getName() + " " + asha.getEmail() + " "
                + asha.getMobile() + " " + asha.getDiamond() + " " + asha.getPromocode());
        // The int overload takes no Context and is checked for the userId too.
        User ravi = User.getUserById(2);
        assertEquals("2 Ravi Kumar ravi@mail.example 9876500002",
                ravi.getUserId() + " " + ravi.getName() + " " + ravi.getEmail() + " " + ravi.getMobile());
        // Looking Meera up by mobile logs her in and opens MainActivity, just as a successful
        // login does.
        new User().getUserByMobile(user(null, null, "9876500003", null), app);
        assertEquals("3", loggedInUserId());
        assertMainActivityStarted();
    }
}
