package com.garvovo.expania.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BudgetDetailsActivity;
import com.garvovo.expania.activities.EditBudgetItemActivity;
import com.garvovo.expania.activities.EditBudgetsActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.MySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29 to 33: budgets by month or week, set, edit, delete, their transactions. */
@RunWith(RobolectricTestRunner.class)
public class BudgetsFlowTest {

    private static final String FOOD = "18"; // "Food & Dining" of the seeded categories

    private MyApplication app;
    private MySQLiteHelper db;
    private HomeActivity home;

    @Before
    public void newUserAtHome() throws Exception {
        app = AppTestSupport.app();
        AppTestSupport.loginAs("7");
        app.mEditor.putBoolean(app.getString(R.string.sp_is_privacy_dialog), false).commit();
        db = app.getDataBase();
        // What RegisterFragment.addDefaultCategories seeds for a new user.
        db.insertDefaultAccountTypes(app, "7");
        db.insertDefaultCategories(app, "7");
        db.insertDefaultSubCategories();
        db.insertDefaultAccount("7");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void openBudgets() throws Exception {
        home.findViewById(R.id.rbBudget).performClick();
        AppTestSupport.idleFor(20);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private View budgetRow(String category) throws Exception {
        AppTestSupport.idleFor(20);
        RecyclerView list = home.findViewById(R.id.f_budgets_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(category)) return list.getChildAt(i);
        }
        throw new AssertionError("no budget " + category + " in " + texts(list));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void returnTo(Activity opener, Intent opened, Activity screen) throws Exception {
        assertTrue(screen.isFinishing());
        shadowOf(opener).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppTestSupport.idleFor(20);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(R.id.dialog_common_textview_msg)).getText().toString();
    }

    private static long daysAgo(int days) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        SimpleDateFormat format = new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US);
        return format.parse(format.format(day.getTime())).getTime();
    }

    /** An expense row as the add-transaction screens write it (dated at midnight). */
    private void addExpense(String category, String amount, int daysAgo) throws Exception {
        ContentValues values = new ContentValues();
        values.put(db.KEY_AMOUNT, amount);
        values.put(db.KEY_CATEGORY_ID, category);
        values.put(db.KEY_PAYEE_ID, "");
        values.put(db.KEY_FROM_ACCOUNT, "1");
        values.put(db.KEY_TO_ACCOUNT, "");
        values.put(db.KEY_ACCOUNT_TYPE, db.KEY_IS_EXPENSE);
        values.put(db.KEY_RECURRING_TYPE, "0");
        values.put(db.KEY_IS_CLEARED, "TRUE");
        values.put(db.KEY_IS_DELETED, "FALSE");
        values.put(db.KEY_TRANSACTION_DATE, daysAgo(daysAgo));
        values.put(db.KEY_INSERT_DATE, System.currentTimeMillis());
        db.addRowIntoTable(db.TABLE_TRANSACTION, values);
    }

    /** A budget row as EditBudgetsActivity writes it. */
    private void addBudget(String category, String amount) {
        ContentValues values = new ContentValues();
        values.put(db.KEY_AMOUNT, amount);
        values.put(db.KEY_CATEGORY_ID, category);
        values.put(db.KEY_IS_DELETED, "FALSE");
        values.put(db.KEY_INSERT_DATE, System.currentTimeMillis());
        db.addRowIntoTable(db.TABLE_BUDGET, values);
    }

    /** Budgets screen, its add button, then the categories row of the summary. */
    private Intent openBudgetEditor() throws Exception {
        openBudgets();
        home.findViewById(R.id.imgAdd).performClick();
        AppTestSupport.idleFor(20);
        home.findViewById(R.id.f_total_budgets_textview_items).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void pickCategory(EditBudgetsActivity editor, String name) {
        editor.findViewById(R.id.a_edit_budgets_floating_action_button_add).performClick();
        Dialog categories = dialog();
        ListView list = categories.findViewById(R.id.d_categories_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) list.performItemClick(null, i, 0);
        }
        categories.findViewById(R.id.d_categories_imageview_save).performClick();
    }

    private static EditText budgetAmount(Activity editor) throws Exception {
        AppTestSupport.idleFor(20);
        RecyclerView rows = editor.findViewById(R.id.a_edit_budgets_recyclerview);
        return rows.getChildAt(0).findViewById(R.id.r_edit_budgets_edittext_amount);
    }

    @Test
    public void monthlyBudgetShowsWhatIsSpentOrLeft() throws Exception {
        Intent opened = openBudgetEditor();
        EditBudgetsActivity editor = start(EditBudgetsActivity.class, opened);
        pickCategory(editor, "Food & Dining");
        budgetAmount(editor).setText("300");
        editor.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) AppTestSupport.idleFor(20);
        returnTo(home, opened, editor);
        assertEquals("1 items", text(R.id.f_total_budgets_textview_items));
        assertEquals("₹ 300.00", text(R.id.f_total_budgets_textview_amounts));

        addExpense(FOOD, "120", 0);
        home.onBackPressed();
        List<String> row = texts(budgetRow("Food & Dining"));
        assertTrue(row.toString(), row.contains("Spent:") && row.contains("₹ 120.00") && row.contains("40 %"));
        assertEquals("₹ 120.00", text(R.id.f_budgets_textview_left_budget));

        app.mEditor.putBoolean(app.getString(R.string.sp_is_left_budget), true).commit();
        openBudgets();
        row = texts(budgetRow("Food & Dining"));
        assertTrue(row.toString(), row.contains("Left:") && row.contains("₹ 180.00") && row.contains("60 %"));
        assertEquals("Left", text(R.id.f_budgets_textview_left_budget_label));
        assertEquals("₹ 180.00", text(R.id.f_budgets_textview_left_budget));
    }

    @Test
    public void weeklyBudgetCountsOnlyThatWeek() throws Exception {
        addBudget(FOOD, "100");
        addExpense(FOOD, "10", 0);
        addExpense(FOOD, "40", 6);
        addExpense(FOOD, "70", 10);
        openBudgets();
        home.findViewById(R.id.imgAdd).performClick();
        AppTestSupport.idleFor(20);
        home.findViewById(R.id.f_total_budgets_textview_weekly).performClick();
        assertEquals("Weekly", text(R.id.f_total_budgets_textview_repeat_type));
        home.onBackPressed();
        SimpleDateFormat day = new SimpleDateFormat("dd MMM", Locale.US);
        assertEquals(day.format(daysAgo(6)) + " To " + day.format(daysAgo(0)), text(R.id.f_budgets_textview_data));
        assertTrue(texts(budgetRow("Food & Dining")).contains("₹ 50.00"));

        home.findViewById(R.id.ib_budgets_arrow_previous).performClick();
        assertEquals(day.format(daysAgo(13)) + " To " + day.format(daysAgo(7)), text(R.id.f_budgets_textview_data));
        assertTrue(texts(budgetRow("Food & Dining")).contains("₹ 70.00"));

        // The screen's filter: weekly again keeps the week shown, then back to months.
        home.findViewById(R.id.imgRightOption2).performClick();
        Dialog filter = dialog();
        filter.findViewById(R.id.btnApply).performClick();
        assertEquals(day.format(daysAgo(13)) + " To " + day.format(daysAgo(7)), text(R.id.f_budgets_textview_data));
        home.findViewById(R.id.imgRightOption2).performClick();
        filter = dialog();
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
        editor.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        assertEquals("Please enter a budget amount.", message());
        AppTestSupport.idleFor(100);
        assertFalse(editor.isFinishing());
        assertEquals(0, db.getBudgetList().getRow().size());

        addBudget(FOOD, "300");
        home.onBackPressed();
        budgetRow("Food & Dining").performLongClick();
        dialog().findViewById(R.id.d_options_textview_edit).performClick();
        EditBudgetItemActivity item = start(EditBudgetItemActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) item.findViewById(R.id.r_edit_budgets_edittext_amount)).setText("0");
        item.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        assertEquals("Please enter a budget amount.", message());
        assertFalse(item.isFinishing());
        assertEquals("300", db.getBudgetList().getRow().get(0).get(db.KEY_AMOUNT));
    }

    @Test
    public void editAndDeleteChangeTheList() throws Exception {
        addBudget(FOOD, "300");
        openBudgets();
        budgetRow("Food & Dining").performLongClick();
        dialog().findViewById(R.id.d_options_textview_edit).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        EditBudgetItemActivity item = start(EditBudgetItemActivity.class, opened);
        assertEquals("300.00", ((EditText) item.findViewById(R.id.r_edit_budgets_edittext_amount)).getText().toString());
        ((EditText) item.findViewById(R.id.r_edit_budgets_edittext_amount)).setText("400");
        item.findViewById(R.id.a_edit_budgets_imageview_save).performClick();
        returnTo(home, opened, item);
        assertEquals("₹ 400.00", text(R.id.f_budgets_textview_total_budget));
        assertTrue(texts(budgetRow("Food & Dining")).contains("₹ 400.00"));

        budgetRow("Food & Dining").performLongClick();
        dialog().findViewById(R.id.d_options_textview_delete).performClick();
        assertEquals("Delete this budget?", message());
        dialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        AppTestSupport.idleFor(20);
        assertEquals("₹ 00.00", text(R.id.f_budgets_textview_total_budget));
        assertEquals(View.VISIBLE, home.findViewById(R.id.f_budgets_linear_empty).getVisibility());
        assertEquals(0, db.getBudgetList().getRow().size());
    }

    @Test
    public void detailsListTheBudgetsTransactions() throws Exception {
        addBudget(FOOD, "300");
        addExpense(FOOD, "120", 0);
        addExpense("19", "45", 0);
        openBudgets();
        budgetRow("Food & Dining").performClick();
        BudgetDetailsActivity details = start(BudgetDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        AppTestSupport.idleFor(20);
        assertEquals("Food & Dining", ((TextView) details.findViewById(R.id.a_budget_details_textview_title)).getText().toString());
        List<String> shown = texts(details.findViewById(R.id.a_budget_details_recyclerview));
        assertTrue(shown.toString(), shown.contains("₹ 120.00") && !shown.contains("₹ 45.00"));
    }
}
