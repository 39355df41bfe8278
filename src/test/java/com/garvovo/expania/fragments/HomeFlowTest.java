/*
 * Exercises the home screen for user 7, with dates taken relative to now. setUp seeds the new
 * user's defaults and three transactions: an income of 2500 and an expense of 120 at midnight
 * today, and an expense of 40 on the 10th of last month. It then builds HomeActivity. The tests
 * check what the screen shows rather than the database. rows binds each item of the home
 * RecyclerView through its adapter, money formats amounts with the app's currency label, and the
 * calendar's event colours mark the income and expense dots. The tests cover paging through
 * months, tapping days on the unfolded calendar, the filter dialog's month, all and reset choices,
 * and the search dialog that opens a found row in AddTransactionActivity.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddTransactionActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.views.compactcalendarview.CompactCalendarView;
import com.garvovo.expania.views.compactcalendarview.domain.Event;
import com.garvovo.expania.views.mdatepicker.MPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static com.garvovo.expania.AppTestSupport.insertPayee;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.AppTestSupport.transactionRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the home screen: month browsing with totals and dots, the filter dialog, the search dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    private final MyApplication app = AppTestSupport.app();
    private MySQLiteHelper db;
    private HomeActivity home;
    /**
     * today is midnight of the current day. lastMonth is midnight on the 10th of the previous
     * month, a day that every month has.
     */
    private final Calendar today = midnight(0);
    private final Calendar lastMonth = midnight(-1);
    /**
     * This is the row id returned by addRowIntoTable. The search test expects it as the
     * transaction id extra when the grocery row is opened.
     */
    private long groceryId;

    /** Two months of rows as AddTransactionActivity writes them (dates at midnight), then the home screen. */
    @Before
    public void openHomeWithTwoMonths() {
        AppTestSupport.loginAs("7");
        AppTestSupport.skipPrivacyDialog();
        AppTestSupport.seedNewUser("7");
        db = app.getDataBase();
        // The last argument offsets each insert time by a few milliseconds. The expected list puts
        // Fresh Grocer (offset 2) above the income row of the same day (offset 1).
        addTransaction(db.KEY_IS_INCOME, "2", "", "2500", today.getTimeInMillis(), 1);
        groceryId = addTransaction(db.KEY_IS_EXPENSE, "31", "Fresh Grocer", "120", today.getTimeInMillis(), 2);
        addTransaction(db.KEY_IS_EXPENSE, "31", "Corner Cafe", "40", lastMonth.getTimeInMillis(), 3);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @Test
    public void browsingMonthsShowsEachMonthsRowsTotalsAndDots() {
        assertEquals(month(today), text(home, R.id.tvDate));
        // The income row has no payee and is shown with --- in place of a name.
        assertEquals(Arrays.asList("Fresh Grocer " + money("120.00"), "--- " + money("2500.00")), rows());
        // The balance is income minus expense: 2500 - 120 = 2380.
        assertTotals("2500.00", "120.00", "2380.00");
        CompactCalendarView calendar = home.findViewById(R.id.f_home_compact_calendar_view);
        // Today holds one income and one expense, so its events carry two colours. Last month
        // holds only an expense and shows #f45555 alone, so #09c46e is the income dot.
        assertEquals(new HashSet<>(Arrays.asList(Color.parseColor("#f45555"), Color.parseColor("#09c46e"))),
                colors(calendar.getEvents(today.getTimeInMillis())));

        home.findViewById(R.id.imgPrevious).performClick();
        idle();

        assertEquals(month(lastMonth), text(home, R.id.tvDate));
        assertEquals(Arrays.asList("Corner Cafe " + money("40.00")), rows());
        // Last month has no income, shown as 00.00, so the balance is 0 - 40 = -40.00.
        assertTotals("00.00", "40.00", "-40.00");
        assertEquals(new HashSet<>(Arrays.asList(Color.parseColor("#f45555"))), colors(calendar.getEvents(lastMonth.getTimeInMillis())));
        // After paging back, the calendar holds no events for today's date, only for the month now
        // shown.
        assertEquals(0, calendar.getEvents(today.getTimeInMillis()).size());

        assertFalse(calendar.isShown());
        // Unfolding the calendar brings the title back to the current month, so imgPrevious is
        // tapped again before a day is picked.
        home.findViewById(R.id.imgLeftOption1).performClick();
        idle();
        assertTrue("the calendar button unfolds the calendar", calendar.isShown());
        assertEquals(month(today), text(home, R.id.tvDate));
        home.findViewById(R.id.imgPrevious).performClick();
        // The 10th is the day of the Corner Cafe row, so tapping it switches the title to that
        // single date and the list to that day's rows. The 11th has no rows and shows the empty
        // view.
        tapDay(calendar, lastMonth, 10);
        assertEquals(new SimpleDateFormat("dd MMM, yyyy", Locale.US).format(lastMonth.getTime()), text(home, R.id.tvDate));
        assertEquals(Arrays.asList("Corner Cafe " + money("40.00")), rows());
        tapDay(calendar, lastMonth, 11);
        assertEquals(0, rows().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.f_home_linear_empty).getVisibility());
    }

    @Test
    public void filterNarrowsTheListToTheChosenMonthAndResetRestoresIt() {
        Dialog filter = openFilter();
        filter.findViewById(R.id.relativeMonth).performClick();
        // The month picker opens as a dialog of its own on top of the filter. The year is chosen
        // by its text, and the month by its 0-based Calendar index.
        Dialog picker = latestDialog();
        ((MPickerView) picker.findViewById(R.id.mpvDialogYear)).setSelected(String.valueOf(lastMonth.get(Calendar.YEAR)));
        ((MPickerView) picker.findViewById(R.id.mpvDialogMonth)).setSelected(lastMonth.get(Calendar.MONTH));
        picker.findViewById(R.id.tvDialogTopConfirm).performClick();
        assertEquals(month(lastMonth), ((TextView) filter.findViewById(R.id.tvMonthDate)).getText().toString());
        filter.findViewById(R.id.btnApply).performClick();
        idle();

        assertEquals(month(lastMonth), text(home, R.id.tvDate));
        assertEquals(Arrays.asList("Corner Cafe " + money("40.00")), rows());
        // While a filtered month is applied, the next-month arrow is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.imgNext).getVisibility());

        filter = openFilter();
        filter.findViewById(R.id.relativeAll).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        idle();
        assertEquals(app.getString(R.string.lbl_all_transactions), text(home, R.id.tvDate));
        // All transactions lists every seeded row, three of them across both months.
        assertEquals(3, rows().size());

        // Reset brings back the current month with its two rows and shows the next arrow again.
        openFilter().findViewById(R.id.btnReset).performClick();
        idle();
        assertEquals(month(today), text(home, R.id.tvDate));
        assertEquals(2, rows().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgNext).getVisibility());
    }

    @Test
    public void searchFindsAPayeesOrAnAmountsRowOfTheMonthAndOpensIt() throws Exception {
        home.findViewById(R.id.imgRightOption2).performClick();
        Dialog search = latestDialog();
        TextView field = search.findViewById(R.id.d_search_edittext_search);
        ListView results = search.findViewById(R.id.d_search_listview);

        field.setText("cafe");
        assertEquals("last month's payee is outside the month searched", 0, results.getAdapter().getCount());
        // Amounts are matched as text as well: 250 is found inside 2500.
        field.setText("250");
        assertEquals(money("2500.00"), text(results.getAdapter().getView(0, null, results), R.id.r_transaction_textview_amount));
        field.setText("groc");
        assertEquals(1, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Fresh Grocer", text(row, R.id.r_transaction_textview_payee));

        // Clicking a result must start AddTransactionActivity with the row's id as a string extra,
        // and must close the search dialog.
        results.performItemClick(row, 0, 0);
        Intent edit = AppTestSupport.nextStarted(home, 1000);
        assertNotNull(edit);
        assertEquals(AddTransactionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(groceryId), edit.getStringExtra(app.getString(R.string.int_transaction_id)));
        assertFalse(search.isShowing());
    }

    /** Taps the day's cell: a row of weekday names, then the weeks, seven columns from Sunday. */
    private static void tapDay(CompactCalendarView calendar, Calendar month, int day) {
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so this counts cells from the weekday of the 1st. If the 1st is a
        // Wednesday (4), the 10th is cell 4 - 1 + 10 - 1 = 12, which is column 12 % 7 = 5 (Friday)
        // in week row 12 / 7 = 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // The padded area is cut into seven columns and seven rows. The first row holds the
        // weekday names, hence the +1.5 that skips it and aims at the middle of the cell, as +0.5
        // does across.
        float width = (calendar.getWidth() - calendar.getPaddingLeft() - calendar.getPaddingRight()) / 7f;
        float height = (calendar.getHeight() - calendar.getPaddingTop() - calendar.getPaddingBottom()) / 7f;
        float x = calendar.getPaddingLeft() + width * (cell % 7 + 0.5f);
        float y = calendar.getPaddingTop() + height * (cell / 7 + 1.5f);
        // DOWN and UP at the same point, 50 ms apart, make a tap on that cell.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private long addTransaction(String type, String categoryId, String payee, String amount, long date, long order) {
        // An empty name stores no payee; otherwise the value returned by insertPayee goes into the
        // payee column.
        ContentValues row = transactionRow(type, categoryId, payee.isEmpty() ? "" : insertPayee(payee, categoryId), "1", amount, date);
        // The insert date is the transaction date plus the order in milliseconds, which gives each
        // row a distinct, ordered insert time.
        row.put(db.KEY_INSERT_DATE, date + order);
        return db.addRowIntoTable(db.TABLE_TRANSACTION, row);
    }

    private Dialog openFilter() {
        home.findViewById(R.id.imgRightOption1).performClick();
        return latestDialog();
    }

    /** Payee and amount of each row of the home list, bound as the list binds them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private List<String> rows() {
        RecyclerView list = home.findViewById(R.id.f_home_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each index, so every item is read even when
            // the RecyclerView has not laid it out. View type 0 is passed for every item.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView, R.id.r_transaction_textview_payee) + " " + text(holder.itemView, R.id.r_transaction_textview_amount));
        }
        return rows;
    }

    private void assertTotals(String income, String expense, String balance) {
        assertEquals(money(income), text(home, R.id.f_home_textview_income));
        assertEquals(money(expense), text(home, R.id.f_home_textview_expense));
        assertEquals(money(balance), text(home, R.id.f_home_textview_balance));
    }

    private String money(String amount) {
        // The amount is formatted through the same currency string resource and currency value the
        // screen uses, so the expected text matches whatever currency is set.
        return app.getString(R.string.lbl_currency_, app.getCurrencyValue(), amount);
    }

    private static HashSet<Integer> colors(List<Event> events) {
        HashSet<Integer> colors = new HashSet<>();
        for (Event event : events) colors.add(event.getColor());
        return colors;
    }

    private static String month(Calendar calendar) {
        return new SimpleDateFormat("MMM, yyyy", Locale.US).format(calendar.getTime());
    }

    /** Midnight of today moved by the given months (the 10th in another month). */
    private static Calendar midnight(int months) {
        Calendar calendar = Calendar.getInstance();
        // For another month the day is first moved to the 10th, so adding months cannot hit a day
        // the target month lacks, as starting from 31 March would.
        if (months != 0) {
            calendar.set(Calendar.DAY_OF_MONTH, 10);
            calendar.add(Calendar.MONTH, months);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, which runs delayed tasks as well as queued
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
