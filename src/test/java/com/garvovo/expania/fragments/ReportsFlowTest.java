/*
 * Checks the analysis and cash-flow screens of a fresh user's HomeActivity against transactions
 * inserted straight into the database. Analysis groups this month's expenses, or its incomes, by
 * category with a sum and share for each. Cash flow lists the current year's months with income
 * and expense totals alongside a stacked bar chart. Rows are read after forcing a layout pass, and
 * a clicked row starts a details activity, which the tests build from the started intent to check
 * its title, total and transaction rows.
 */
package com.garvovo.expania.fragments;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AnalysisDetailsActivity;
import com.garvovo.expania.activities.CashFlowDetailsActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.database.MySQLiteHelper;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.garvovo.expania.AppTestSupport.insertPayee;
import static com.garvovo.expania.AppTestSupport.insertTransaction;
import static com.garvovo.expania.AppTestSupport.layOut;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.fragments.CategoryFlowTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The monthly analysis by category and the yearly cash flow, each with its details screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportsFlowTest {

    private HomeActivity home;
    private MySQLiteHelper db;

    @Before
    public void startHome() {
        home = AppTestSupport.newUserHome();
        db = AppTestSupport.app().getDataBase();
    }

    /**
     * Returns a time stamp for the given month and day of the current year at 12:00:00 local time,
     * with milliseconds left from the current time. The month uses Calendar constants, so JANUARY
     * is 0.
     */
    private static long at(int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(date.get(Calendar.YEAR), month, day, 12, 0, 0);
        return date.getTimeInMillis();
    }

    private static View laidOutRow(RecyclerView list, int position) {
        // Lays the list out first so the holder exists. A position the layout did not bind returns
        // a null holder, and reading itemView would then fail.
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This month's expenses in two categories give each its sum and share of the month;
     * the income tab shows the income; a row opens that category's transactions.
     */
    @Test
    public void analysisGivesEachCategoryItsSumAndShare() throws Exception {
        long now = System.currentTimeMillis();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Day one minus one day is the last day of the previous month, so the 50 inserted with
        // this date falls outside this month's analysis.
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        String shop = insertPayee("Corner Shop", "31");
        insertTransaction(db.KEY_IS_EXPENSE, "31", shop, "1", "10", now);
        // A blank payee id gives a transaction with no payee, which the details screen shows as
        // "---".
        insertTransaction(db.KEY_IS_EXPENSE, "31", "", "1", "20", now);
        insertTransaction(db.KEY_IS_EXPENSE, "20", "", "1", "10", now);
        insertTransaction(db.KEY_IS_EXPENSE, "31", "", "1", "50", lastMonth.getTimeInMillis());
        insertTransaction(db.KEY_IS_INCOME, "2", "", "1", "100", now);

        home.findViewById(R.id.tvAnalysis).performClick();
        AppTestSupport.idleFor(50);
        RecyclerView list = home.findViewById(R.id.f_piechart_recyclerview);
        // Only this month's expenses count: 10 + 20 = 30 in one category and 10 in another, for a
        // total of 40 and shares of 75% and 25%. Last month's 50 and the income are left out.
        assertEquals(List.of("Groceries|₹ 10.00|25.00%", "Shopping|₹ 30.00|75.00%"), rows(list));
        assertEquals("₹ 40.00", text(home, R.id.tvAmount));

        // Position 1 is the Shopping row, the second in the order asserted above.
        laidOutRow(list, 1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        AnalysisDetailsActivity details = Robolectric.buildActivity(AnalysisDetailsActivity.class, open).setup().get();
        assertEquals("Shopping", text(details, R.id.a_analysis_details_textview_title));
        assertEquals("₹ 30.00", text(details, R.id.a_analysis_details_textview_total));
        RecyclerView transactions = details.findViewById(R.id.a_account_details_recyclerview);
        assertEquals(2, transactions.getAdapter().getItemCount());
        List<String> payees = new ArrayList<>(List.of(text(laidOutRow(transactions, 0), R.id.r_analysis_details_textview_payee),
                text(laidOutRow(transactions, 1), R.id.r_analysis_details_textview_payee)));
        // The test does not fix the order of the two transactions, so the payee names are sorted
        // before comparing. "---" sorts before "Corner Shop" because '-' comes before 'C'.
        payees.sort(null);
        assertEquals(List.of("---", "Corner Shop"), payees);

        // The income tab reuses the same RecyclerView, which now holds only the 100 income at
        // 100%.
        home.findViewById(R.id.f_piechart_textview_income).performClick();
        assertEquals(List.of("Salary|₹ 100.00|100.00%"), rows(list));
    }

    /** Each month row of the year holds that month's income and expense; a row opens its transactions. */
    @Test
    public void cashFlowMonthRowsHoldTheirTotals() throws Exception {
        insertTransaction(db.KEY_IS_INCOME, "2", "", "1", "100", at(Calendar.JANUARY, 10));
        insertTransaction(db.KEY_IS_EXPENSE, "31", "", "1", "15", at(Calendar.JANUARY, 11));
        insertTransaction(db.KEY_IS_EXPENSE, "20", "", "1", "25", at(Calendar.JANUARY, 20));
        // Nothing falls in February, so only the months that have transactions are expected in the
        // list.
        insertTransaction(db.KEY_IS_EXPENSE, "31", "", "1", "7.5", at(Calendar.MARCH, 3));

        home.findViewById(R.id.tvCashFlow).performClick();
        AppTestSupport.idleFor(50);
        RecyclerView list = home.findViewById(R.id.f_cash_flow_recyclerview);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        List<String> months = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = laidOutRow(list, i);
            months.add(text(row, R.id.r_cash_flow_month) + "|" + text(row, R.id.r_cash_flow_income) + "|" + text(row, R.id.r_cash_flow_expense));
        }
        // January has 100 income and 15 + 25 = 40 expense, while March has only 7.5 expense and
        // zero income. Amounts are padded to two digits before the point.
        assertEquals(List.of("Jan " + year + "|₹ 100.00|₹ 40.00", "Mar " + year + "|₹ 00.00|₹ 07.50"), months);
        BarChart chart = home.findViewById(R.id.f_cash_flow_barchart);
        // The first bar stacks January's values with the expense first and the income second.
        assertArrayEquals(new float[]{40f, 100f}, (chart.getData().getDataSetByIndex(0).getEntryForIndex(0)).getYVals(), 0.001f);

        laidOutRow(list, 1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        CashFlowDetailsActivity details = Robolectric.buildActivity(CashFlowDetailsActivity.class, open).setup().get();
        // The details title joins month and year with a comma, unlike the list row.
        assertEquals("Mar, " + year, text(details, R.id.a_cash_flow_details_textview_title));
        assertEquals("₹ 07.50", text(details, R.id.a_cash_flow_details_textview_total_expense));
        RecyclerView transactions = details.findViewById(R.id.a_cash_flow_details_recyclerview);
        assertEquals(1, transactions.getAdapter().getItemCount());
        assertEquals("₹ 07.50", text(laidOutRow(transactions, 0), R.id.r_transaction_textview_amount));
    }
}
