/*
 * Drives the accounts screens end to end under Robolectric. Each test starts as a freshly seeded
 * user on HomeActivity's account tab. It then opens AddAccountActivity, AccountDetailsActivity and
 * the other screens through the intents that Home and the ledger fire, taps their views and
 * dialogs, and checks both the rendered texts and the rows in the shared MySQLiteHelper database.
 * The private helpers wrap the repeated steps: adding an account through its screen, reading its
 * id, inserting an expense row directly, reading type names from the type dialog and running the
 * ledger's filter dialog. Balances are compared as the rupee-formatted strings the screens show.
 */
package com.garvovo.expania.fragments;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AccountDetailsActivity;
import com.garvovo.expania.activities.AddAccountActivity;
import com.garvovo.expania.activities.AddAccountTypeActivity;
import com.garvovo.expania.activities.AddTransactionFromAccountActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.find;
import static com.garvovo.expania.AppTestSupport.insertTransaction;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.midnightDaysAgo;
import static com.garvovo.expania.AppTestSupport.returnTo;
import static com.garvovo.expania.AppTestSupport.rowWithText;
import static com.garvovo.expania.AppTestSupport.start;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.AppTestSupport.texts;
import static com.garvovo.expania.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts with balances, add/edit, top-up, account types, delete, ledger. */
@RunWith(RobolectricTestRunner.class)
public class AccountsFlowTest {

    /**
     * The app's database, shared with the screens under test; tests use it to seed rows directly
     * and to check what the screens wrote.
     */
    private MySQLiteHelper db;
    /**
     * The controller is kept so a test can pause and resume Home to make its account list reload.
     */
    private ActivityController<HomeActivity> homeScreen;
    private HomeActivity home;

    /**
     * Login, the privacy skip and the seeding all happen before HomeActivity is built, so Home
     * opens for user 7 with the seeded data. The account tab is then selected, and the looper is
     * idled so that its list is filled.
     */
    @Before
    public void newUserAtHome() throws Exception {
        AppTestSupport.loginAs("7");
        AppTestSupport.skipPrivacyDialog();
        AppTestSupport.seedNewUser("7");
        db = AppTestSupport.app().getDataBase();
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeScreen.get();
        home.findViewById(R.id.rbAccount).performClick();
        AppTestSupport.idleFor(20);
    }

    private List<String> accountRows() throws Exception {
        // Idling first lets rows loaded in the background be bound before their texts are read;
        // accountRow does the same.
        AppTestSupport.idleFor(20);
        return texts(home.findViewById(R.id.f_account_recyclerview));
    }

    private View accountRow(String name) throws Exception {
        AppTestSupport.idleFor(20);
        return rowWithText(home.findViewById(R.id.f_account_recyclerview), name);
    }

    private void addAccount(String name, String balance) throws Exception {
        home.findViewById(R.id.imgAdd).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        AddAccountActivity screen = start(AddAccountActivity.class, opened);
        type(screen, R.id.a_add_account_edittext_account_name, name);
        // A leading minus is never typed into the field. The minus button sets the sign and only
        // the digits are entered, so "-100" becomes the minus tap plus "100".
        if (balance.startsWith("-")) screen.findViewById(R.id.a_add_account_imageview_minus).performClick();
        type(screen, R.id.a_add_account_edittext_balance, balance.replace("-", ""));
        screen.findViewById(R.id.a_add_account_imageview_save).performClick();
        returnTo(home, opened, screen);
    }

    private String accountId(String name) {
        // The first row matching the name is used. If the screen didn't save the account, the row
        // list is empty and get(0) throws.
        return db.read("SELECT account_id FROM tbl_account WHERE acc_name = ?", new String[]{name}).getRow().get(0).get("account_id");
    }

    /** An expense row as the add-transaction screens write it (dated at midnight, days ago). */
    private void addExpense(String accountId, String amount, int daysAgo) {
        // Passing daysAgo 0 dates the row at today's midnight, and 40 puts it before the current
        // week and month, which the ledger filter test relies on.
        insertTransaction(db.KEY_IS_EXPENSE, "31", "", accountId, amount, midnightDaysAgo(daysAgo));
    }

    private static List<String> typeNames(ListView types) {
        List<String> names = new ArrayList<>();
        // getView with a null convert view builds each row fresh, and its first text is the type's
        // name. Indexes in the result match adapter positions, so indexOf gives the position to
        // click.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            names.add(texts(types.getAdapter().getView(i, null, types)).get(0));
        }
        return names;
    }

    /** Ledger filter: the option, then the picker it opens, then Apply; gives the list's texts. */
    private static List<String> filterLedger(AccountDetailsActivity ledger, int option, Runnable pick) throws Exception {
        // The save icon opens the filter dialog. That dialog is captured before the option opens
        // its own picker, so Apply is pressed on the filter and not on the picker.
        ledger.findViewById(R.id.a_account_details_imageview_save).performClick();
        Dialog filter = latestDialog();
        filter.findViewById(option).performClick();
        AppTestSupport.idleFor(20);
        // pick acts on whatever picker the option opened; the week option opens none, so that test
        // passes an empty runnable.
        pick.run();
        filter.findViewById(R.id.btnApply).performClick();
        AppTestSupport.idleFor(20);
        return texts(ledger.findViewById(R.id.a_account_details_elv_transactions));
    }

    /** Taps today in the calendar library's range picker, then its OK. */
    private static void pickTodayInCalendar() {
        // The calendar library's views are found by type inside the dialog's decor view instead of
        // by this app's ids.
        View picker = latestDialog().getWindow().getDecorView();
        ViewPager months = find(picker, ViewPager.class);
        GridView days = null;
        // The ViewPager keeps the neighbouring month pages as children; the page on show is the
        // one whose left edge equals the pager's current scroll.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getLeft() == months.getScrollX()) days = (GridView) months.getChildAt(i);
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int cell = -1;
        // When today's number appears twice, days below 15 keep the first match and days from 15
        // keep the last. For the 3rd, the first "3" belongs to the current month because the
        // leading cells hold large numbers; for the 28th, a leading 28 from the month before comes
        // first, so the later one is kept.
        for (int i = 0; i < days.getChildCount(); i++) {
            // The grid also shows the ends of the months around it: small numbers last, large ones first.
            if (texts(days.getChildAt(i)).contains(String.valueOf(today)) && (cell < 0 || today >= 15)) cell = i;
        }
        // A single tap on today, then OK, gives a range whose two ends are both today, which is
        // the header the custom filter test expects.
        days.performItemClick(days.getChildAt(cell), cell, 0);
        // The OK button is found by its label among the touchable views of the picker.
        for (View button : picker.getTouchables()) {
            if (button instanceof Button && ((Button) button).getText().toString().equals("OK")) button.performClick();
        }
    }

    @Test
    public void newAccountIsListedWithItsOpeningBalance() throws Exception {
        home.findViewById(R.id.imgAdd).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        AddAccountActivity screen = start(AddAccountActivity.class, opened);
        type(screen, R.id.a_add_account_edittext_account_name, "Wallet");
        type(screen, R.id.a_add_account_edittext_balance, "500");
        // Type rows are found by name, so the test doesn't depend on the order in which the seeded
        // types are listed.
        screen.findViewById(R.id.a_add_account_textview_type).performClick();
        ListView types = latestDialog().findViewById(R.id.d_type_listview);
        types.performItemClick(null, typeNames(types).indexOf("Bank"), 0);
        // Tapping the background area opens the colour dialog. Idling lets the dialog lay out, so
        // getWidth and getHeight are non-zero before the touches are sent.
        screen.findViewById(R.id.relative_add_account_background).performClick();
        Dialog colours = latestDialog();
        AppTestSupport.idleFor(20);
        ColorPickerView picker = colours.findViewById(R.id.d_color_picker_view);
        long now = SystemClock.uptimeMillis();
        // A down and then an up at one third of the width and half the height selects a colour.
        // The point is arbitrary; the colour is read back from the picker afterwards instead of
        // being predicted.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        colours.findViewById(R.id.d_color_picker_textview_set).performClick();
        screen.findViewById(R.id.a_add_account_imageview_save).performClick();
        returnTo(home, opened, screen);

        List<String> row = texts(accountRow("Wallet"));
        // The row shows the chosen type and the opening balance with the rupee sign and two
        // decimals. Default is an account the seeding gives the new user, and it stays listed next
        // to the new one.
        assertTrue(row.toString(), row.contains("Bank") && row.contains("₹ 500.00"));
        assertTrue(accountRows().contains("Default"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.a_home_linear_ads).getVisibility());
        // The stored colour is #RRGGBB in upper case: the 0xFFFFFF mask drops the alpha byte, so
        // 0xFF3366CC would be stored as #3366CC. The last check shows the picked colour, not the
        // Bank type's icon background, became the account's colour.
        String colour = db.getAccountDetails(accountId("Wallet")).getRow().get(0).get(db.KEY_ACCOUNT_COLOR);
        assertEquals(String.format("#%06X", 0xFFFFFF & picker.getColor()), colour);
        assertNotEquals(db.getAccountTypeBySearch("Bank").getRow().get(0).get(db.KEY_ICON_BG), colour);
    }

    @Test
    public void expenseOnAccountLowersBalanceInLedgerAndList() throws Exception {
        addAccount("Wallet", "500");
        accountRow("Wallet").performClick();
        Intent ledgerIntent = shadowOf(home).getNextStartedActivity();
        AccountDetailsActivity ledger = start(AccountDetailsActivity.class, ledgerIntent);
        // The expense is added from the ledger's own button, so the add screen saves it against
        // this account without one being chosen.
        ledger.findViewById(R.id.f_home_floating_button_add).performClick();
        Intent addIntent = shadowOf(ledger).getNextStartedActivity();
        AddTransactionFromAccountActivity add = start(AddTransactionFromAccountActivity.class, addIntent);
        type(add, R.id.a_add_transaction_edittext_amount, "120");
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();
        returnTo(ledger, addIntent, add);

        // The start balance stays at the opening 500 while the current balance takes off the
        // expense: 500 − 120 = 380.
        assertEquals("₹ 500.00", text(ledger, R.id.a_account_details_textview_start_balance));
        assertEquals("₹ 380.00", text(ledger, R.id.a_account_details_textview_balance));
        ExpandableListView entries = ledger.findViewById(R.id.a_account_details_elv_transactions);
        // Clicking group 0 expands it so the entry under it, which shows the amount and the
        // balance after it, is laid out and can be read.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        AppTestSupport.idleFor(20);
        List<String> entry = texts(entries);
        assertTrue(entry.toString(), entry.contains("₹ 120.00") && entry.contains("₹ 380.00"));
        // The start balance row opens the account with only its opening balance, for a top-up.
        ledger.findViewById(R.id.a_account_details_linear_start_balance).performClick();
        AddAccountActivity opening = start(AddAccountActivity.class, shadowOf(ledger).getNextStartedActivity());
        // The field shows the opening balance as a plain number, without the currency sign.
        assertEquals("500.00", text(opening, R.id.a_add_account_edittext_balance));
        opening.finish();

        ledger.finish();
        // Pausing and resuming Home makes it reload the list, which then shows the balance after
        // the expense.
        homeScreen.pause().resume();
        List<String> row = texts(accountRow("Wallet"));
        assertTrue(row.toString(), row.contains("₹ 380.00"));
    }

    @Test
    public void topUpTakesOnlyAPlusAmount() throws Exception {
        addAccount("Wallet", "500");
        accountRow("Wallet").performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_edit).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        AddAccountActivity screen = start(AddAccountActivity.class, opened);
        EditText balance = screen.findViewById(R.id.a_add_account_edittext_balance);
        // While editing, the balance field is disabled, so the top-up dialog is the only way to
        // change it.
        assertFalse(balance.isEnabled());
        assertEquals("500.00", balance.getText().toString());

        screen.findViewById(R.id.a_add_account_textview_add_balance).performClick();
        Dialog topUp = latestDialog();
        ((EditText) topUp.findViewById(R.id.d_add_balance_edittext_add_amount)).setText("50");
        // With minus chosen, save is refused with the message and the balance stays at 500. With
        // plus chosen, save adds the amount: 500 + 50 = 550.
        topUp.findViewById(R.id.d_add_balance_textview_minus).performClick();
        topUp.findViewById(R.id.d_add_balance_imageview_save).performClick();
        assertEquals("Amount can not be negative.", dialogMessage());
        assertEquals("500.00", balance.getText().toString());
        topUp.findViewById(R.id.d_add_balance_textview_plus).performClick();
        topUp.findViewById(R.id.d_add_balance_imageview_save).performClick();
        assertEquals("550.00", balance.getText().toString());

        // Saving a new name while editing updates the same account instead of adding one, so the
        // old name disappears from the list.
        type(screen, R.id.a_add_account_edittext_account_name, "Purse");
        screen.findViewById(R.id.a_add_account_imageview_save).performClick();
        returnTo(home, opened, screen);
        assertTrue(texts(accountRow("Purse")).contains("₹ 550.00"));
        assertFalse(accountRows().contains("Wallet"));

        // On a negative opening balance the top-up brings the balance up.
        addAccount("Loan", "-100");
        accountRow("Loan").performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_edit).performClick();
        AddAccountActivity loan = start(AddAccountActivity.class, shadowOf(home).getNextStartedActivity());
        loan.findViewById(R.id.a_add_account_textview_add_balance).performClick();
        ((EditText) latestDialog().findViewById(R.id.d_add_balance_edittext_add_amount)).setText("25");
        // No sign is tapped here, so the dialog adds by default: −100 + 25 = −75.
        latestDialog().findViewById(R.id.d_add_balance_imageview_save).performClick();
        assertEquals("-75.00", text(loan, R.id.a_add_account_edittext_balance));
    }

    @Test
    public void customAccountTypeCanBeAddedAndDeletedButNotADefaultOne() throws Exception {
        home.findViewById(R.id.imgAdd).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        AddAccountActivity screen = start(AddAccountActivity.class, opened);
        screen.findViewById(R.id.a_add_account_textview_type).performClick();
        latestDialog().findViewById(R.id.fabAddCategory).performClick();
        Intent typeIntent = shadowOf(screen).getNextStartedActivity();
        AddAccountTypeActivity typeScreen = start(AddAccountTypeActivity.class, typeIntent);
        // Saving with no name shows the message and leaves the type screen open.
        typeScreen.findViewById(R.id.a_add_type_imageview_save).performClick();
        assertEquals("Please enter account type name.", dialogMessage());
        assertFalse(typeScreen.isFinishing());
        type(typeScreen, R.id.a_add_type_edittext_type_name, "Crypto");
        typeScreen.findViewById(R.id.a_add_type_imageview_save).performClick();
        returnTo(screen, typeIntent, typeScreen);
        // Once the new type is saved and the screen is back, the account screen shows it as the
        // chosen type.
        assertEquals("Crypto", text(screen, R.id.a_add_account_textview_type));

        screen.findViewById(R.id.a_add_account_textview_type).performClick();
        Dialog typeDialog = latestDialog();
        ListView types = typeDialog.findViewById(R.id.d_type_listview);
        List<String> names = typeNames(types);
        assertTrue(names.toString(), names.contains("Cash") && names.contains("Crypto"));
        // The long-click listener is called directly with a null view. On the seeded Cash type it
        // opens no dialog, so the latest dialog is still the type list.
        types.getOnItemLongClickListener().onItemLongClick(types, null, names.indexOf("Cash"), 0);
        assertTrue(latestDialog() == typeDialog);
        // On the custom type it asks for confirmation first; after OK, typeNames reads the adapter
        // again and finds only Crypto gone.
        types.getOnItemLongClickListener().onItemLongClick(types, null, names.indexOf("Crypto"), 0);
        assertEquals("Delete this account type?", dialogMessage());
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        assertFalse(typeNames(types).contains("Crypto"));
        assertTrue(typeNames(types).contains("Cash"));
    }

    @Test
    public void deletingAnAccountHidesItsTransactions() throws Exception {
        addAccount("Wallet", "500");
        String wallet = accountId("Wallet");
        // The expense is written straight to the database, so only the delete path goes through
        // the screens.
        addExpense(wallet, "120", 0);
        accountRow("Wallet").performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_delete).performClick();
        assertEquals("Delete this account and its transactions?", dialogMessage());
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        assertFalse(accountRows().contains("Wallet"));
        assertTrue(accountRows().contains("Default"));
        // The deletion is soft. The account's transactions no longer come back from
        // getTransactionListFromAccountId, but the row stays in tbl_transaction with is_deleted
        // set to TRUE.
        assertEquals(0, db.getTransactionListFromAccountId(wallet).getRow().size());
        assertEquals("TRUE", db.read("SELECT is_deleted FROM tbl_transaction WHERE from_account = ?", new String[]{wallet}).getRow().get(0).get("is_deleted"));
    }

    @Test
    public void ledgerFilterKeepsOnlyTheChosenRangeWithBalancesCountingEarlierRows() throws Exception {
        addAccount("Wallet", "500");
        String wallet = accountId("Wallet");
        // With one expense today and one 40 days ago, both at midnight, the unfiltered ledger
        // shows two groups and a balance of 500 − 120 − 30 = 350.
        addExpense(wallet, "120", 0);
        addExpense(wallet, "30", 40);
        accountRow("Wallet").performClick();
        AccountDetailsActivity ledger = start(AccountDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("₹ 350.00", text(ledger, R.id.a_account_details_textview_balance));
        assertEquals(2, ((ExpandableListView) ledger.findViewById(R.id.a_account_details_elv_transactions)).getExpandableListAdapter().getGroupCount());

        List<String> week = filterLedger(ledger, R.id.relativeWeek, () -> { });
        // The earlier row stays out of the list but counts in the running balance.
        assertTrue(week.toString(), week.contains("₹ 120.00") && !week.contains("₹ 30.00") && week.contains("₹ 350.00"));
        // The month option opens a picker whose top confirm button accepts it as shown. That
        // range, like the week, leaves out the 40-day-old row while the balance after today's 120
        // is still 350.
        List<String> month = filterLedger(ledger, R.id.relativeMonth, () -> latestDialog().findViewById(R.id.tvDialogTopConfirm).performClick());
        assertTrue(month.toString(), month.contains("₹ 120.00") && !month.contains("₹ 30.00") && month.contains("₹ 350.00"));
        List<String> custom = filterLedger(ledger, R.id.relativeCustom, AccountsFlowTest::pickTodayInCalendar);
        // The custom range header is the two chosen dates in DATE_FORMAT_2 joined by " - ", so a
        // one-day range reads as today twice.
        String today = home.getCommonMethod().getDateTimeFromMilliSeconds(System.currentTimeMillis(), StaticData.DATE_FORMAT_2);
        assertTrue(custom.toString(), custom.contains(today + " - " + today) && custom.contains("₹ 120.00") && !custom.contains("₹ 30.00") && custom.contains("₹ 350.00"));
    }

    @Test
    public void negativeOpeningBalanceIsADebtInListAndLedger() throws Exception {
        addAccount("Card", "-200");
        // Entered through the minus button, the debt shows as −200 in the list. With no
        // transactions, the ledger's start and current balance are the same −200.
        assertTrue(texts(accountRow("Card")).contains("₹ -200.00"));
        accountRow("Card").performClick();
        AccountDetailsActivity ledger = start(AccountDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("₹ -200.00", text(ledger, R.id.a_account_details_textview_start_balance));
        assertEquals("₹ -200.00", text(ledger, R.id.a_account_details_textview_balance));
    }

    @Test
    public void deletingAnEntryInTheLedgerAlsoCancelsItsReminder() throws Exception {
        addAccount("Wallet", "500");
        String wallet = accountId("Wallet");
        addExpense(wallet, "120", 0);
        // The entry's id is parsed as the PendingIntent's request code below, which ties the
        // reminder to this entry.
        String entry = db.getTransactionListFromAccountId(wallet).getRow().get(0).get(db.KEY_TRANSACTION_ID);
        accountRow("Wallet").performClick();
        AccountDetailsActivity ledger = start(AccountDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        // The reminder the add-transaction screens set for a recurring entry (on the ledger's
        // AlarmManager: Robolectric keeps one alarm queue per instance).
        AlarmManager alarms = (AlarmManager) ledger.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set one day ahead (86400000 ms). FLAG_IMMUTABLE is given because from
        // Android 12 on a PendingIntent must declare whether it is mutable.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400000L, PendingIntent.getBroadcast(home,
                Integer.parseInt(entry), new Intent(home, RepeatTransactionBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE));
        ExpandableListView entries = ledger.findViewById(R.id.a_account_details_elv_transactions);
        // The listener is called directly with no view; the packed position names child 0 of group
        // 0, which is the single expense.
        entries.getOnItemLongClickListener().onItemLongClick(entries, null, 1, ExpandableListView.getPackedPositionForChild(0, 0));
        latestDialog().findViewById(R.id.d_options_textview_delete).performClick();
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        // Deleting the only entry brings the balance back to the opening 500, and the
        // scheduled-alarm queue is left empty.
        assertEquals("₹ 500.00", text(ledger, R.id.a_account_details_textview_balance));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
