/*
 * Covers the wallet screens reached from MainActivity's menu: the dashboard cards, the passbook,
 * paying contacts or a scanned code, sending money, adding money through Checkout and the
 * confirmation screens. Every test starts logged in as user 1 through the @Before method. Screens
 * open the way the app asks for them: open takes the intent the app last started, checks its
 * target and builds that activity from it. Balances and history are read straight from the
 * database at StandIns.DB_URL. Contacts come from the Phonebook provider registered under the
 * contacts authority.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.razorpay.Checkout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import stubs.StandIns;

public class WalletTest extends AppTestBase {

    /** The phone's contacts, answering the queries PayMoney and PayUserMoney make; like the device's, it needs READ_CONTACTS. */
    public static class Phonebook extends ContentProvider {
        /**
         * Holds one name and number pair per contact, in insertion order; the list index doubles
         * as the contact id.
         */
        private final ArrayList<String[]> contacts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without READ_CONTACTS granted, any query throws SecurityException before reading
            // anything.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: READ_CONTACTS");
            }
            // A query on Contacts.CONTENT_URI lists people with their index as _id and
            // has_phone_number set to 1. Any other URI is answered with name and number rows.
            boolean people = uri.equals(ContactsContract.Contacts.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(people ? new String[]{"_id", "display_name", "has_phone_number"}
                    : new String[]{"display_name", "data1"});
            for (int id = 0; id < contacts.size(); id++) {
                String[] contact = contacts.get(id);
                // Phone rows are filtered by the selection. One containing like matches names that
                // contain args[0] with its % signs removed, ignoring case, so %ravi% matches both
                // Ravi K. and Ravindra. Otherwise args[0] must equal the contact's index. Here the
                // selection and args must not be null.
                if (people) {
                    cursor.addRow(new Object[]{id, contact[0], 1});
                } else if (selection.contains("like") ? contact[0].toLowerCase().contains(args[0].replace("%", "").toLowerCase())
                        : args[0].equals(String.valueOf(id))) {
                    cursor.addRow(contact);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores display_name and data1, the column names behind Contacts.DISPLAY_NAME and
            // Phone.NUMBER that phonebook puts. The uri is ignored and returned as it came.
            contacts.add(new String[]{values.getAsString("display_name"), values.getAsString("data1")});
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: they give no type and report zero rows deleted
            // or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void logIn() {
        logInAsha();
    }

    private void phonebook(String... namesAndNumbers) {
        // setupContentProvider registers a fresh Phonebook under ContactsContract.AUTHORITY, so
        // the app's contact queries reach it. Arguments come in name and number pairs, and an odd
        // count throws at the last name.
        Phonebook phonebook = Robolectric.setupContentProvider(Phonebook.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.DISPLAY_NAME, namesAndNumbers[i]);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, namesAndNumbers[i + 1]);
            phonebook.insert(ContactsContract.Contacts.CONTENT_URI, values);
        }
    }

    /**
     * Builds MainActivity, clicks the menu item and idles the main looper so the click's work has
     * run.
     */
    private MainActivity menu(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Starts the screen the app last asked for, checking that it is this one. */
    private <T extends Activity> T open(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // start. With none pending it returns null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private SendMoney sendMoneyTo(String mobile) {
        // Starts SendMoney directly with the payee's number in the mobile extra, the same extra
        // PayMoney and the scanner are checked to pass.
        return Robolectric.buildActivity(SendMoney.class, new Intent().putExtra("mobile", mobile)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String db(String sql) throws Exception {
        try (Connection con = DriverManager.getConnection(StandIns.DB_URL); ResultSet rs = con.createStatement().executeQuery(sql)) {
            // Returns the first column of the first row as text, or null when the query returns no
            // rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private void assertBackToMain(Activity screen, int backButton) {
        // Tries both ways back, the screen's back button and the system back. Each must start
        // MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and each pass consumes its own started
        // intent.
        for (Runnable back : new Runnable[]{() -> screen.findViewById(backButton).performClick(), screen::onBackPressed}) {
            back.run();
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    private static void assertShows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Passes when at least one view in the window's tree shows the text.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    @Test
    public void dashboardCardsOpenTheWalletScreens() {
        MainActivity main = menu(R.id.menu_wallet);
        int[] cards = {R.id.dashboard_wallet_pay_cardView, R.id.dashboard_wallet_addMoney_cardView,
                R.id.dasboard_wallet_passbook_cardView, R.id.dashboard_wallet_history_cardView};
        Class<?>[] screens = {PayMoney.class, AddMoneyWallet.class, PassBookActivity.class, BankTransfer.class};
        // Cards and screens pair by index, so the history card is expected to open BankTransfer.
        // Each click leaves one started intent to check.
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void passbookShowsTheBalanceAndTheHistoryNewestFirst() throws Exception {
        menu(R.id.menu_wallet).findViewById(R.id.dasboard_wallet_passbook_cardView).performClick();
        PassBookActivity passbook = open(PassBookActivity.class);
        ListView history = passbook.findViewById(R.id.passbook_history_listview);
        idleUntil(() -> history.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The balance text has a leading space and a trailing /-. Each history row puts sign,
        // amount and description in text1 and a date in text2. Money added also carries its
        // payment id; the transfer to Ravi is newest and has none.
        assertEquals(" Rs.1500.00/-", text(passbook, R.id.passbook_wallet_textView));
        ArrayList<String> rows = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            View row = history.getAdapter().getView(i, null, history);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            dates.add(((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        }
        assertEquals(Arrays.asList("- Rs.200.00  Asha Verma send  Rs.200 to Ravi Kumar", "+ Rs.700.00  Money Added to Wallet",
                "+ Rs.1000.00  Money Added to Wallet"), rows);
        assertEquals(Arrays.asList("2024-02-05 18:15:00", "2024-02-03 12:30:00  pay_SAMPLE0002", "2024-02-01 10:00:00  pay_SAMPLE0001"),
                dates);
    }

    @Test
    public void payMoneyListsRegisteredContactsAndOpensSendMoneyOrTheScanner() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Ravi's number carries a country code, spaces and a dash, and the list shows it as
        // 9876500002. The second contact is left out.
        phonebook("Ravi K.", "+91 98765-00002", "Plumber", "044 2345 6789");
        menu(R.id.menu_wallet).findViewById(R.id.dashboard_wallet_pay_cardView).performClick();
        PayMoney pay = open(PayMoney.class);
        ListView contacts = pay.findViewById(R.id.list);
        idleUntil(() -> contacts.getAdapter() != null);
        assertEquals(1, contacts.getAdapter().getCount());
        // populateItems lays out the list's rows so that getChildAt can return the first one.
        shadowOf(contacts).populateItems();
        View ravi = contacts.getChildAt(0);
        assertEquals("Ravi K.", ((TextView) ravi.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("9876500002", ((TextView) ravi.findViewById(R.id.contact_phone)).getText().toString());

        ravi.performClick();
        assertEquals("9876500002", open(SendMoney.class).getIntent().getStringExtra("mobile"));
        pay.findViewById(R.id.pay_money_button).performClick();
        open(ScannerBarcodeActivity.class);

        // Four entries with one repeated number come back from removeDuplicates as three.
        ArrayList<Contact> repeats = new ArrayList<>();
        for (String phone : new String[]{"9876500002", "9876500001", "9876500003", "9876500002"}) {
            repeats.add(new Contact("Ravi K.", phone));
        }
        assertEquals(3, pay.removeDuplicates(repeats).size());
    }

    @Test
    public void payMoneyWithoutContactsPermissionAsksForItAndListsNobody() throws Exception {
        phonebook("Ravi K.", "9876500002");
        PayMoney pay = Robolectric.buildActivity(PayMoney.class).setup().get();
        // No grant is given here. Once the dialog closes, the list has no adapter and
        // READ_CONTACTS is the first permission PayMoney requested.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(((ListView) pay.findViewById(R.id.list)).getAdapter());
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(pay).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void payUserMoneySearchPutsTheFirstMatchingNumberInTheMobileField() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        phonebook("Ravi K.", "+91 98765-00002", "Ravindra", "9876500009");
        menu(R.id.menu_pay_user_money);
        PayUserMoney payUser = open(PayUserMoney.class);
        ((SearchView) payUser.findViewById(R.id.contact_searchView)).setQuery("ravi", true);
        // Submitting ravi matches both contacts by name. The first inserted wins, and its number
        // is copied unchanged, spaces and dash included.
        assertEquals("+91 98765-00002", text(payUser, R.id.pay_user_mobileTextbox));
    }

    @Test
    public void scannedProfileCodeOpensSendMoneyAndAForeignCodeNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        menu(R.id.menu_pay_scan);
        open(PayScan.class).findViewById(R.id.buttonScanBarcode).performClick();
        ScannerBarcodeActivity scanner = open(ScannerBarcodeActivity.class);

        // A URL that is not a profile code gives the Invalid QR Code toast and starts nothing.
        scanner.barcodeResult(new BarcodeResult(new Result("https://example.com/pay", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("Invalid QR Code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A profile code is the Base64 of the mobile followed by @LSI, and scanning it opens
        // SendMoney for that mobile.
        String code = Base64.getEncoder().encodeToString("9876500002@LSI".getBytes());
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("9876500002", open(SendMoney.class).getIntent().getStringExtra("mobile"));
    }

    @Test
    public void sendMoneyMovesTheAmountAndShowsTheSuccessScreen() throws Exception {
        // Asha starts with 1500.00 and Ravi with 250.00, so sending 200 leaves 1300.00 and 450.00.
        SendMoney send = sendMoneyTo("9876500002");
        assertEquals("Ravi Kumar", text(send, R.id.send_money_nameTextView));
        assertEquals("Rs. 1500.00", text(send, R.id.send_money_wallet_available_balance_textview));
        ((TextView) send.findViewById(R.id.send_money_amount_textbox)).setText("200");
        send.findViewById(R.id.btn_sendmoney).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("1300.00", db("select wallet_balance from dx_wallet where userId = 1"));
        assertEquals("450.00", db("select wallet_balance from dx_wallet where userId = 2"));

        // The success screen shows the payee and the amount as typed, and then both back routes
        // return to MainActivity.
        SendSuccessPayment success = open(SendSuccessPayment.class);
        assertEquals("Ravi Kumar", text(success, R.id.send_success_userNameTextView));
        assertEquals("200", text(success, R.id.send_success_amount_TextView));
        assertBackToMain(success, R.id.send_money_success_wallet_backButton);
    }

    @Test
    public void sendMoneyMovesNothingOverTheBalanceOrToAnUnknownMobile() throws Exception {
        SendMoney tooMuch = sendMoneyTo("9876500002");
        SendMoney unknown = sendMoneyTo("9999999999");
        assertEquals("", text(unknown, R.id.send_money_nameTextView));
        // 1501 is one more than the 1500.00 balance. The unknown mobile, whose name field stays
        // empty, gets the same balance toast even for 10. The toast is reset after each pass so
        // the second check cannot pass on the first toast.
        for (SendMoney send : new SendMoney[]{tooMuch, unknown}) {
            ((TextView) send.findViewById(R.id.send_money_amount_textbox)).setText(send == tooMuch ? "1501" : "10");
            send.findViewById(R.id.btn_sendmoney).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertEquals("Amount is greater than Available Balance", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // Neither attempt changes a balance, the history keeps its five rows and no screen starts.
        assertEquals("1500.00", db("select wallet_balance from dx_wallet where userId = 1"));
        assertEquals("250.00", db("select wallet_balance from dx_wallet where userId = 2"));
        assertEquals("5", db("select count(*) from dx_wallet_history"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void addMoneyShowsTheBalanceAndAddsNothingWhenUnpaid() throws Exception {
        menu(R.id.menu_wallet).findViewById(R.id.dashboard_wallet_addMoney_cardView).performClick();
        AddMoneyWallet add = open(AddMoneyWallet.class);
        assertEquals("1500.00", text(add, R.id.addmoney_wallet_balance_textview));
        ((TextView) add.findViewById(R.id.add_money_amount_textbox)).setText("100");
        // With no paid answer set, the payment fails: a toast starts with Payment failed, the
        // balance is unchanged and no screen starts.
        add.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        assertEquals("1500.00", db("select wallet_balance from dx_wallet where userId = 1"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void paidAnswerAddsTheAmountAndShowsTheConfirmation() throws Exception {
        AddMoneyWallet add = Robolectric.buildActivity(AddMoneyWallet.class).setup().get();
        ((TextView) add.findViewById(R.id.add_money_amount_textbox)).setText("100");
        // With pay_TEST0001 set through Checkout.payNextWith, the click ends in a paid answer
        // carrying that id.
        Checkout.payNextWith("pay_TEST0001");
        add.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1500.00 plus 100 gives 1600.00, and a + history row with that payment id records the
        // top-up.
        assertEquals("1600.00", db("select wallet_balance from dx_wallet where userId = 1"));
        assertEquals("+ 100.00 Money Added to Wallet", db("select sign || ' ' || amount || ' ' || description"
                + " from dx_wallet_history where userId = 1 and payment_id = 'pay_TEST0001'"));

        // AddMoneyWallet finishes itself and starts ConfirmWalletPayment, which shows the amount
        // and the payment id.
        assertTrue(add.isFinishing());
        ConfirmWalletPayment confirm = open(ConfirmWalletPayment.class);
        assertEquals("100", text(confirm, R.id.confirm_amount_Textview));
        assertEquals("pay_TEST0001", text(confirm, R.id.confirm_wallet_transactionIdView));
        assertBackToMain(confirm, R.id.confirm_wallet_backButton);
    }

    @Test
    public void bankTransferAndSendPaymentShowTheirScreens() {
        // Both screens are checked only for showing their title text.
        assertShows(Robolectric.buildActivity(BankTransfer.class).setup().get(), "Bank Transfer");
        menu(R.id.menu_send_payment);
        assertShows(open(SendPayment.class), "Send Payment");
    }
}
