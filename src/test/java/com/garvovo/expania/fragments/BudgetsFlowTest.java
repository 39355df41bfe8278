/*
 * Drives the budgets screen of the home activity through Robolectric, with the real database of
 * the app underneath. Each test starts from a fresh user at home and builds its data in one of two
 * ways: directly, with addBudget and addExpense writing rows as the app's own screens would, or by
 * clicking through the editor. It then reads the rendered rows and labels as text. Spent and left
 * figures, weekly ranges and category filtering are checked against sums worked out by hand from
 * those rows.
 */
package com.garvovo.expania.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BudgetDetailsActivity;
import com.garvovo.expania.activities.EditBudgetItemActivity;
import com.garvovo.expania.activities.EditBudgetsActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.database.MySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import static com.garvovo.expania.AppTestSupport.dialogMessage;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Budgets by month or week, set, edit, delete, their transactions. */
@RunWith(RobolectricTestRunner.class)
public class BudgetsFlowTest {

    private static final String FOOD = "18"; // "Food & Dining" of the seeded categories

    /**
     * Shared by the helpers and the tests and rebuilt before each test, so no test sees another's
     * budgets or preferences.
     */
    private MyApplication app;
    private MySQLiteHelper db;
    private HomeActivity home;

    /**
     * The privacy dialog is skipped before home is built, so latestDialog in the tests only
     * returns dialogs that the test itself opened.
     */
    @Before
    public void newUserAtHome() throws Exception {
        app = AppTestSupport.app();
        db = app.getDataBase();
        AppTestSupport.skipPrivacyDialog();
        home = AppTestSupport.newUserHome();
    }

    /**
     * Clicking the budget tab again also makes the fragment reread preferences such as the
     * left/spent switch.
     */
    private void openBudgets() throws Exception {
        home.findViewById(R.id.rbBudget).performClick();
        AppTestSupport.idleFor(20);
    }

    /**
     * Idles first so that rows queued by a database change are bound before rowWithText searches
     * the recycler for the category name.
     */
    private View budgetRow(String category) throws Exception {
        AppTestSupport.idleFor(20);
        return rowWithText(home.findViewById(R.id.f_budgets_recyclerview), category);
    }

    /** An expense row as the add-transaction screens write it (dated at midnight). */
    private void addExpense(String category, String amount, int daysAgo) {
        // Midnight dates keep the day arithmetic exact, so daysAgo 6 lands in the current week
        // while daysAgo 7 lands in the one before.
        insertTransaction(db.KEY_IS_EXPENSE, category, "", "1", amount, midnightDaysAgo(daysAgo));
    }

    /** A budget row as EditBudgetsActivity writes it. */
    private void addBudget(String category, String amount) {
        ContentValues values = new ContentValues();
        values.put(db.KEY_AMOUNT, amount);
        values.put(db.KEY_CATEGORY_ID, category);
        values.put(db.KEY_IS_DELETED, "FALSE");
        // The insert date is set to the current time, so the budget is active for the month and
        // week being shown.
        values.put(db.KEY_INSERT_DATE, System.currentTimeMillis());
        db.addRowIntoTable(db.TABLE_BUDGET, values);
    }

    /** Budgets screen, its add button, then the categories row of the summary. */
    private Intent openBudgetEditor() throws Exception {
        openBudgets();
        home.findViewById(R.id.imgAdd).performClick();
        AppTestSupport.idleFor(20);
        // Tapping the item count of the summary opens the editor, and the intent it fires is the
        // one start() needs.
        home.findViewById(R.id.f_total_budgets_textview_items).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Any number of rows whose views contain the name are ticked; the save icon then closes the
     * picker and adds a row to the editor.
     */
    private static void pickCategory(EditBudgetsActivity editor, String name) {
        editor.findViewById(R.id.a_edit_budgets_floating_action_button_add).performClick();
        Dialog categories = latestDialog();
        ListView list = categories.findViewById(R.id.d_categories_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) list.performItemClick(null, i, 0);
        }
        categories.findViewById(R.id.d_categories_imageview_save).performClick();
    }

    private static EditText budgetAmount(Activity editor) throws Exception {
        AppTestSupport.idleFor(20);
        RecyclerView rows = editor.findViewById(R.id.a_edit_budgets_recyclerview);
        // Child 0 is read because exactly one category has been picked by the time this runs.
        return rows.getChildAt(0).findViewById(R.id.r_edit_budgets_edittext_amount);
    }

    @Test
    public void monthlyBudgetShowsWhatIsSpentOrLeft() throws Exception {
        Intent opened = openBudgetEditor();
        EditBudgetsActivity editor = start(EditBudgetsActivity.class, opened);
        pickCategory(editor, "Food & Dining");
        budgetAmount(editor).setText("300");
        editor.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        // Saving may finish the editor only after some idling, so the loop polls up to 100 times
        // and stops as soon as isFinishing turns true.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) AppTestSupport.idleFor(20);
        // returnTo hands the editor's result back to home, which refreshes the summary counts
        // checked below.
        returnTo(home, opened, editor);
        assertEquals("1 items", text(home, R.id.f_total_budgets_textview_items));
        assertEquals("₹ 300.00", text(home, R.id.f_total_budgets_textview_amounts));

        // Worked numbers: 120 spent against a budget of 300 gives 120 / 300 = 40 %, and the row
        // shows "Spent:".
        addExpense(FOOD, "120", 0);
        // Back leaves the summary opened by the add button, so budgetRow reads the budget list
        // again.
        home.onBackPressed();
        List<String> row = texts(budgetRow("Food & Dining"));
        assertTrue(row.toString(), row.contains("Spent:") && row.contains("₹ 120.00") && row.contains("40 %"));
        assertEquals("₹ 120.00", text(home, R.id.f_budgets_textview_left_budget));

        // Turning on the left-budget preference makes the same data read Left 300 − 120 = 180,
        // which is 60 %.
        app.mEditor.putBoolean(app.getString(R.string.sp_is_left_budget), true).commit();
        openBudgets();
        row = texts(budgetRow("Food & Dining"));
        assertTrue(row.toString(), row.contains("Left:") && row.contains("₹ 180.00") && row.contains("60 %"));
        assertEquals("Left", text(home, R.id.f_budgets_textview_left_budget_label));
        assertEquals("₹ 180.00", text(home, R.id.f_budgets_textview_left_budget));
    }

    @Test
    public void weeklyBudgetCountsOnlyThatWeek() throws Exception {
        // Only the expenses 0 and 6 days ago fall in the current week (10 + 40 = 50). The one 10
        // days ago belongs to the week before (70).
        addBudget(FOOD, "100");
        addExpense(FOOD, "10", 0);
        addExpense(FOOD, "40", 6);
        addExpense(FOOD, "70", 10);
        openBudgets();
        home.findViewById(R.id.imgAdd).performClick();
        AppTestSupport.idleFor(20);
        // Choosing weekly in the summary replaces the month calendar with a dated range, checked
        // after back.
        home.findViewById(R.id.f_total_budgets_textview_weekly).performClick();
        assertEquals("Weekly", text(home, R.id.f_total_budgets_textview_repeat_type));
        home.onBackPressed();
        SimpleDateFormat day = new SimpleDateFormat("dd MMM", Locale.US);
        // Locale.US makes the "dd MMM" text match the screen's English month abbreviations
        // regardless of the test JVM's locale.
        assertEquals(day.format(midnightDaysAgo(6)) + " To " + day.format(midnightDaysAgo(0)), text(home, R.id.f_budgets_textview_data));
        assertTrue(texts(budgetRow("Food & Dining")).contains("₹ 50.00"));

        // The previous arrow moves one whole week back, to days 13 through 7 ago.
        home.findViewById(R.id.ib_budgets_arrow_previous).performClick();
        assertEquals(day.format(midnightDaysAgo(13)) + " To " + day.format(midnightDaysAgo(7)), text(home, R.id.f_budgets_textview_data));
        assertTrue(texts(budgetRow("Food & Dining")).contains("₹ 70.00"));

        // The screen's filter: weekly again keeps the week shown, then back to months.
        home.findViewById(R.id.imgRightOption2).performClick();
        Dialog filter = latestDialog();
        // Applying the filter unchanged keeps the week already on screen instead of resetting to
        // the current one.
        filter.findViewById(R.id.btnApply).performClick();
        assertEquals(day.format(midnightDaysAgo(13)) + " To " + day.format(midnightDaysAgo(7)), text(home, R.id.f_budgets_textview_data));
        home.findViewById(R.id.imgRightOption2).performClick();
        filter = latestDialog();
        // Picking monthly clears the weekly flag, which hides the range text and shows the
        // calendar again.
        filter.findViewById(R.id.relativeMonthly).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertFalse(app.isWeeklyBudget());
        assertEquals(View.GONE, home.findViewById(R.id.f_budgets_textview_data).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.f_budgets_calendarView).getVisibility());
    }

    @Test
    public void aZeroAmountIsRefused() throws Exception {
        Intent opened = openBudgetEditor();
        EditBudgetsActivity editor = start(EditBudgetsActivity.class, opened);
        pickCategory(editor, "Food & Dining");
        // No amount has been typed, so the picked row still holds zero and the save must be
        // rejected.
        editor.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        assertEquals("Please enter a budget amount.", dialogMessage());
        // Idling afterwards shows that the refusal is not a delayed finish.
        AppTestSupport.idleFor(100);
        assertFalse(editor.isFinishing());
        assertEquals(0, db.getBudgetList().getRow().size());

        // A stored budget gives the long-click options dialog a row to act on.
        addBudget(FOOD, "300");
        home.onBackPressed();
        budgetRow("Food & Dining").performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_edit).performClick();
        EditBudgetItemActivity item = start(EditBudgetItemActivity.class, shadowOf(home).getNextStartedActivity());
        // Typing 0 over the stored 300 must hit the same validation as an empty amount.
        type(item, R.id.r_edit_budgets_edittext_amount, "0");
        item.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        assertEquals("Please enter a budget amount.", dialogMessage());
        assertFalse(item.isFinishing());
        // The stored amount is still the original string, so the rejected save wrote nothing.
        assertEquals("300", db.getBudgetList().getRow().get(0).get(db.KEY_AMOUNT));
    }

    @Test
    public void editAndDeleteChangeTheList() throws Exception {
        addBudget(FOOD, "300");
        openBudgets();
        budgetRow("Food & Dining").performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_edit).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        EditBudgetItemActivity item = start(EditBudgetItemActivity.class, opened);
        // The item editor shows the stored 300 with two decimals.
        assertEquals("300.00", text(item, R.id.r_edit_budgets_edittext_amount));
        type(item, R.id.r_edit_budgets_edittext_amount, "400");
        item.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        returnTo(home, opened, item);
        assertEquals("₹ 400.00", text(home, R.id.f_budgets_textview_total_budget));
        assertTrue(texts(budgetRow("Food & Dining")).contains("₹ 400.00"));

        budgetRow("Food & Dining").performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_delete).performClick();
        assertEquals("Delete this budget?", dialogMessage());
        // The common dialog's OK confirms the delete; the list then empties and the total drops to
        // the screen's zero form.
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        AppTestSupport.idleFor(20);
        assertEquals("₹ 00.00", text(home, R.id.f_budgets_textview_total_budget));
        assertEquals(View.VISIBLE, home.findViewById(R.id.f_budgets_linear_empty).getVisibility());
        assertEquals(0, db.getBudgetList().getRow().size());
    }

    @Test
    public void detailsListTheBudgetsTransactions() throws Exception {
        addBudget(FOOD, "300");
        addExpense(FOOD, "120", 0);
        // An expense in a different category, so the details screen must list only the 120.
        addExpense("19", "45", 0);
        openBudgets();
        budgetRow("Food & Dining").performClick();
        BudgetDetailsActivity details = start(BudgetDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        AppTestSupport.idleFor(20);
        assertEquals("Food & Dining", text(details, R.id.a_budget_details_textview_title));
        List<String> shown = texts(details.findViewById(R.id.a_budget_details_recyclerview));
        assertTrue(shown.toString(), shown.contains("₹ 120.00") && !shown.contains("₹ 45.00"));
    }
}
