/*
 * Tests a new user's transaction flows through real screens and checks the results in the local
 * database. Setup logs in user "7" and seeds that user, but home is built only on first need by
 * openAddScreen or chooseOption, so a test can insert rows before home lists them. saveMonthly,
 * save, confirm and pickAccount drive the add screen and its dialogs, and save passes the screen's
 * result back to home. The tests cover adding, validation, transfers, recurring dates in the past
 * and future, editing, copying, soft deletion with alarm cancelling, and adding from an account
 * page.
 */
package com.garvovo.expania.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.insertAccount;
import static com.garvovo.expania.AppTestSupport.insertTransaction;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.returnTo;
import static com.garvovo.expania.AppTestSupport.start;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user adds, transfers, repeats, edits, copies and deletes transactions. */
@RunWith(RobolectricTestRunner.class)
public class TransactionFlowTest {

    private MyApplication app;
    private MySQLiteHelper db;
    private HomeActivity home;

    @Before
    public void newUserAtHome() throws Exception {
        app = AppTestSupport.app();
        AppTestSupport.loginAs("7");
        // The seeded data belongs to user "7", the id loginAs stored; home is not built here.
        AppTestSupport.seedNewUser("7");
        db = app.getDataBase();
    }

    private void openHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A hundred ms of looper time lets home load its list before a test reads it.
        AppTestSupport.idleFor(100);
    }

    @Test
    public void addExpenseLowersTheAccountBalance() throws Exception {
        Intent request = openAddScreen();
        AddTransactionActivity add = start(AddTransactionActivity.class, request);
        // A new user's add screen preselects the seeded account named "Default".
        assertEquals("Default", text(add, R.id.a_add_transaction_textview_account));
        // The amount is typed on the screen's calculator, which opens when the field takes focus.
        add.findViewById(R.id.a_add_transaction_edittext_amount).requestFocus();
        assertEquals(View.VISIBLE, add.findViewById(R.id.customCalculatorView).getVisibility());
        add.findViewById(R.id.v_calculator_textview_2).performClick();
        add.findViewById(R.id.v_calculator_textview_5).performClick();
        add.findViewById(R.id.v_calculator_textview_done).performClick();
        type(add, R.id.a_add_transaction_edittext_payee, "Corner Shop");
        save(add, request);

        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals(1, rows.getRow().size());
        // No type was chosen, so the saved row is an expense.
        assertEquals("is_expense", rows.getRow().get(0).get("account_type"));
        // The payee is stored in its own table; the transaction keeps only payee_id, which is
        // looked up here.
        assertEquals("Corner Shop", db.getPayeeDetails(rows.getRow().get(0).get("payee_id")).getRow().get(0).get("payee_name"));

        AddTransactionActivity again = start(AddTransactionActivity.class, openAddScreen());
        // A second add screen shows the Default account's balance, which now ends in -25.00 after
        // the 25 expense.
        assertTrue(text(again, R.id.a_add_transaction_textview_account_balance).endsWith("-25.00"));
    }

    @Test
    public void blankAmountShowsItsMessage() throws Exception {
        AddTransactionActivity add = start(AddTransactionActivity.class, openAddScreen());
        // Saving with the amount left blank.
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();

        assertEquals(app.getString(R.string.validation_amount), dialogMessage());
        // The screen stays open and no row is written.
        assertFalse(add.isFinishing());
        assertEquals(0, db.read("SELECT * FROM tbl_transaction").getRow().size());
    }

    @Test
    public void closeWithTheCalculatorOpenOnlyClosesTheCalculator() throws Exception {
        AddTransactionActivity add = start(AddTransactionActivity.class, openAddScreen());
        add.findViewById(R.id.a_add_transaction_edittext_amount).requestFocus();
        assertEquals(View.VISIBLE, add.findViewById(R.id.customCalculatorView).getVisibility());
        // The first close hides only the calculator; the second close finishes the screen.
        add.findViewById(R.id.a_add_transaction_imageview_close).performClick();

        assertEquals(View.GONE, add.findViewById(R.id.customCalculatorView).getVisibility());
        assertFalse(add.isFinishing());
        add.findViewById(R.id.a_add_transaction_imageview_close).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void transferAboveTheFromBalanceIsRefused() throws Exception {
        // Wallet is the second account, so it is list position 1 in the account picker and Default
        // is position 0.
        insertAccount("Wallet", "100");
        AddTransactionActivity add = start(AddTransactionActivity.class, openAddScreen());
        add.findViewById(R.id.a_add_transaction_imageview_transfer).performClick();
        // From stays Default and to becomes Wallet; a transfer of 50 from Default is refused as
        // higher than its balance.
        pickAccount(add, R.id.a_add_transaction_textview_to_account, 1);
        type(add, R.id.a_add_transaction_edittext_amount, "50");
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        assertEquals(app.getString(R.string.lbl_amount_high_msg), dialogMessage());

        // Moving from to Wallet as well makes both sides the same account, which gives a different
        // refusal.
        pickAccount(add, R.id.a_add_transaction_textview_from_account, 1);
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        assertEquals(app.getString(R.string.validation_account_can_not_same), dialogMessage());
        assertEquals(0, db.read("SELECT * FROM tbl_transaction").getRow().size());

        // To goes back to Default, so 50 moves from Wallet (id 2, balance 100) to Default (id 1)
        // and is saved.
        pickAccount(add, R.id.a_add_transaction_textview_to_account, 0);
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals(1, rows.getRow().size());
        assertEquals("is_transfer", rows.getRow().get(0).get("account_type"));
        assertEquals("2", rows.getRow().get(0).get("from_account"));
        assertEquals("1", rows.getRow().get(0).get("to_account"));
    }

    @Test
    public void monthlyRecurringDatedTwoMonthsBackWritesPastOccurrencesAndSchedulesTheNext() throws Exception {
        Calendar start = Calendar.getInstance();
        // Starting two months back puts occurrences in the month two months ago, last month and
        // this month.
        start.add(Calendar.MONTH, -2);
        AddTransactionActivity add = saveMonthly(start);
        // Saving writes the past occurrences before the screen finishes, so the test waits up to
        // 100 steps of 20 ms for it to close.
        for (int i = 0; i < 100 && !add.isFinishing(); i++) {
            AppTestSupport.idleFor(20);
        }

        DataHolder rows = db.read("SELECT * FROM tbl_transaction ORDER BY transaction_date");
        // Ordered by date, the two older occurrences are plain rows (recurring_type "0") and only
        // the newest keeps the monthly type "5".
        assertEquals(3, rows.getRow().size());
        assertEquals("0", rows.getRow().get(0).get("recurring_type"));
        assertEquals("0", rows.getRow().get(1).get("recurring_type"));
        assertEquals("5", rows.getRow().get(2).get("recurring_type"));
        // The next alarm is three months after the first date, one month after the newest row, and
        // its intent names that newest row's id.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(add.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(Long.parseLong(rows.getRow().get(0).get("transaction_date")));
        next.add(Calendar.MONTH, 3);
        assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
        // The PendingIntent's shadow returns the intent it wraps, which must target
        // RepeatTransactionBroadcastReceiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RepeatTransactionBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(rows.getRow().get(2).get("transaction_id"), fired.getStringExtra(app.getString(R.string.int_transaction_id)));
    }

    @Test
    public void futureDatedRecurringIsSavedAfterConfirmationWithItsAlarmOnePeriodOn() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        AddTransactionActivity add = saveMonthly(tomorrow);
        // A future date first asks for confirmation; until then no row exists.
        assertEquals(app.getString(R.string.alt_msg_future_date_transaction), dialogMessage());
        assertEquals(0, db.read("SELECT * FROM tbl_transaction").getRow().size());
        confirm();

        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals(1, rows.getRow().size());
        // Confirmed, the row keeps the monthly type and its alarm is set one month after its own
        // date, not at that date.
        assertEquals("5", rows.getRow().get(0).get("recurring_type"));
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(Long.parseLong(rows.getRow().get(0).get("transaction_date")));
        next.add(Calendar.MONTH, 1);
        assertEquals(next.getTimeInMillis(), shadowOf(add.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void editChangesTheRow() throws Exception {
        // The row is inserted before home is built, so chooseOption finds it at position 0.
        String id = insertExpense("12");
        Intent request = chooseOption(R.id.d_options_textview_edit);
        AddTransactionActivity edit = Robolectric.buildActivity(AddTransactionActivity.class, request).setup().get();
        assertEquals(app.getString(R.string.title_edit_transaction), text(edit, R.id.a_add_transaction_textview_title));
        type(edit, R.id.a_add_transaction_edittext_amount, "30");
        save(edit, request);

        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals(1, rows.getRow().size());
        // Editing keeps the same transaction_id and a single row, with only the amount changed.
        assertEquals(id, rows.getRow().get(0).get("transaction_id"));
        assertEquals("30", rows.getRow().get(0).get("amount"));
    }

    @Test
    public void editOfARepeatingRowToAFutureDateChangesTheRow() throws Exception {
        String id = insertExpense("12");
        ContentValues monthly = new ContentValues();
        // The row is made monthly-repeating by setting recurring_type to "5" directly.
        monthly.put("recurring_type", "5");
        db.updateRecord("tbl_transaction", monthly, "transaction_id = ?", new String[]{id});
        Intent request = chooseOption(R.id.d_options_textview_edit);
        AddTransactionActivity edit = Robolectric.buildActivity(AddTransactionActivity.class, request).setup().get();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((TextView) edit.findViewById(R.id.a_add_transaction_textview_date)).setText(new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US).format(tomorrow.getTime()));
        type(edit, R.id.a_add_transaction_edittext_amount, "30");
        save(edit, request);

        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        // Even with a repeating row moved to a future date, the edit leaves one row with the new
        // amount.
        assertEquals(1, rows.getRow().size());
        assertEquals("30", rows.getRow().get(0).get("amount"));
    }

    @Test
    public void copyAddsASecondRowWithoutTheOriginalsServerId() throws Exception {
        String id = insertExpense("12");
        ContentValues synced = new ContentValues();
        // A server id of 41 marks the original row as synced.
        synced.put("s_id", "41");
        db.updateRecord("tbl_transaction", synced, "transaction_id = ?", new String[]{id});
        // Copy asks for confirmation before it starts anything, so the copy screen's intent is
        // read only after confirm.
        chooseOption(R.id.d_options_textview_copy);
        confirm();
        Intent request = shadowOf(home).getNextStartedActivity();
        CopyTransactionActivity copy = start(CopyTransactionActivity.class, request);
        save(copy, request);

        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals(2, rows.getRow().size());
        assertEquals("12", rows.getRow().get(1).get("amount"));
        // The copy has the same amount but an empty s_id, not the original's 41.
        assertEquals("", rows.getRow().get(1).get("s_id"));
    }

    @Test
    public void deleteHidesTheRowAndCancelsItsAlarm() throws Exception {
        String id = insertExpense("12");
        openHome();
        // Robolectric keeps alarms per context, so the row's repeat alarm is set on home's, as the add screen sets it.
        AlarmManager alarms = home.getSystemService(AlarmManager.class);
        // The alarm uses the row id as its request code; cancelling needs an equal PendingIntent,
        // and equality compares request code and intent but not extras.
        Intent alarm = new Intent(app, RepeatTransactionBroadcastReceiver.class).putExtra(app.getString(R.string.int_transaction_id), id);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
                PendingIntent.getBroadcast(app, Integer.parseInt(id), alarm, PendingIntent.FLAG_IMMUTABLE));
        chooseOption(R.id.d_options_textview_delete);
        confirm();

        // Delete keeps the row and marks it with is_deleted "TRUE".
        assertEquals("TRUE", db.read("SELECT * FROM tbl_transaction").getRow().get(0).get("is_deleted"));
        // The marked row no longer appears in this month's list.
        assertEquals(0, db.getTransactionListByMonth(System.currentTimeMillis(), false).getRow().size());
        // Deleting also cancelled the row's repeat alarm.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void addFromAnAccountPageUsesThatAccount() throws Exception {
        String wallet = insertAccount("Wallet", "100");
        // The account page is opened for Wallet's id, passed under int_account_id.
        Intent open = new Intent(app, AccountDetailsActivity.class).putExtra(app.getString(R.string.int_account_id), wallet);
        AccountDetailsActivity account = Robolectric.buildActivity(AccountDetailsActivity.class, open).setup().get();
        AppTestSupport.idleFor(50);
        // The floating add button on an account page opens AddTransactionFromAccountActivity
        // rather than the home add screen.
        account.findViewById(R.id.f_home_floating_button_add).performClick();
        Intent request = shadowOf(account).getNextStartedActivity();
        AddTransactionFromAccountActivity add = Robolectric.buildActivity(AddTransactionFromAccountActivity.class, request).setup().get();
        assertEquals("Wallet", text(add, R.id.a_add_transaction_textview_account));
        type(add, R.id.a_add_transaction_edittext_amount, "15");
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        AppTestSupport.idleFor(50);

        // This screen finishes itself after saving; nothing is returned to home, since only the
        // database is checked.
        assertTrue(add.isFinishing());
        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals(1, rows.getRow().size());
        // The row's from_account is Wallet's id, the account whose page it was added from.
        assertEquals(wallet, rows.getRow().get(0).get("from_account"));
    }

    private Intent openAddScreen() throws Exception {
        // Home is built only here or in chooseOption, after any rows a test inserted.
        if (home == null) {
            openHome();
        }
        home.findViewById(R.id.imgAdd).performClick();
        // nextStarted, with a 1000 limit, returns the add screen's intent so the caller builds the
        // screen and can later hand its result back.
        return AppTestSupport.nextStarted(home, 1000);
    }

    /** Fills a monthly expense of 40 dated on day and taps save. */
    private AddTransactionActivity saveMonthly(Calendar day) throws Exception {
        AddTransactionActivity add = start(AddTransactionActivity.class, openAddScreen());
        type(add, R.id.a_add_transaction_edittext_amount, "40");
        ((TextView) add.findViewById(R.id.a_add_transaction_textview_date)).setText(new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US).format(day.getTime()));
        ((Spinner) add.findViewById(R.id.a_add_transaction_spinner_recurring)).setSelection(5);
        // The looper runs so the spinner's selection reaches the screen before save is tapped.
        AppTestSupport.idleFor(50);
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        return add;
    }

    /** Saves and hands the screen's result back to home, as the system would. */
    private void save(android.app.Activity screen, Intent request) throws Exception {
        screen.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        AppTestSupport.idleFor(50);
        // returnTo gives home the screen's result under the request that opened it.
        returnTo(home, request, screen);
    }

    /** Long-presses the first row of home's list and taps the option; returns the screen it opens, if any. */
    private Intent chooseOption(int option) throws Exception {
        if (home == null) {
            openHome();
        }
        RecyclerView list = home.findViewById(R.id.f_home_recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        latestDialog().findViewById(option).performClick();
        AppTestSupport.idleFor(50);
        // Returns null when the option starts nothing, as delete does and as copy does before its
        // confirmation.
        return shadowOf(home).getNextStartedActivity();
    }

    private void confirm() throws Exception {
        // Taps OK on the latest common dialog and lets its posted work run.
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        AppTestSupport.idleFor(50);
    }

    private void pickAccount(android.app.Activity screen, int field, int position) {
        screen.findViewById(field).performClick();
        // The accounts dialog's list is clicked at position with the same value as id; no row view
        // is needed.
        ListView list = latestDialog().findViewById(R.id.d_accounts_listview);
        list.performItemClick(null, position, position);
    }

    private String insertExpense(String amount) {
        // Inserts an expense of the given amount dated now and returns its new id as a string.
        return String.valueOf(insertTransaction("is_expense", "31", "", "1", amount, System.currentTimeMillis()));
    }
}
