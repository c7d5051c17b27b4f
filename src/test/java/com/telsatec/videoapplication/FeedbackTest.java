/*
 * Fills in and submits the Feedback form, then reads the dx_feedback table directly over JDBC. On
 * success the row is stored, the three fields are cleared and a thank-you toast appears. When the
 * app's database url points nowhere, the insert fails: the fields keep their text, no row is
 * stored and an error toast appears.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;

import stubs.StandIns;

public class FeedbackTest extends AppTestBase {

    /**
     * Advances the main looper 100 ms after the click, so any work the submit posted to it has run
     * before the caller checks the fields and the toast.
     */
    private EditText[] submit() {
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        EditText[] fields = {feedback.findViewById(R.id.feedback_nameTextField),
                feedback.findViewById(R.id.feedback_emailTextField), feedback.findViewById(R.id.feedback_descriptionTextField)};
        fields[0].setText("Asha Verma");
        fields[1].setText("asha@mail.example");
        fields[2].setText("More cooking videos please");
        feedback.findViewById(R.id.feedback_submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fields;
    }

    /**
     * Reads every feedback row through StandIns.DB_URL. The success test expects exactly one row
     * and the failure test none.
     */
    private static ResultSet feedbackRows() throws Exception {
        Connection con = DriverManager.getConnection(StandIns.DB_URL);
        return con.createStatement().executeQuery("select name, email, feedback from dx_feedback");
    }

    @Test
    public void savesTheFeedbackAndClearsTheFields() throws Exception {
        EditText[] fields = submit();
        ResultSet rs = feedbackRows();
        rs.next();
        assertEquals("Asha Verma|asha@mail.example|More cooking videos please",
                rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
        assertFalse(rs.next());
        for (EditText field : fields) {
            assertEquals("", field.getText().toString());
        }
        assertEquals("Thanks For your Feedback !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTheFieldsWhenTheInsertFails() throws Exception {
        // Points the videoapp.db.url property at a JDBC url that no driver accepts, so the app's
        // insert fails. feedbackRows still reads the table, because it connects through
        // StandIns.DB_URL instead.
        System.setProperty("videoapp.db.url", "jdbc:unreachable:videoapp");
        EditText[] fields = submit();
        assertEquals("Asha Verma", fields[0].getText().toString());
        assertEquals("asha@mail.example", fields[1].getText().toString());
        assertEquals("More cooking videos please", fields[2].getText().toString());
        assertFalse(feedbackRows().next());
        assertEquals("Something Went Wrong!!", ShadowToast.getTextOfLatestToast());
    }
}
