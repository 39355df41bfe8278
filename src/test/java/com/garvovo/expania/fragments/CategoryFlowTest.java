/*
 * Runs the category tab of the home activity under Robolectric with the app's real database. It
 * covers building the expandable category tree, adding, editing and validating categories through
 * AddCategoryActivity, hiding categories from pickers, deleting custom ones, and the per-category
 * pie chart split by payee. setUp opens the category tab first. Every test then reaches the tree
 * through tree(), locates groups by name with groupOf, and renders rows straight from the adapter
 * instead of waiting for the list to lay them out. The small static helpers are package-visible so
 * other flow tests can reuse them.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddCategoryActivity;
import com.garvovo.expania.activities.AddPayeeActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.views.AnimatedExpandableListView;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.insertPayee;
import static com.garvovo.expania.AppTestSupport.insertTransaction;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.returnTo;
import static com.garvovo.expania.AppTestSupport.shownFragment;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tree, adding, hiding and deleting categories, a category's payee chart. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFlowTest {

    private HomeActivity home;
    private MySQLiteHelper db;

    /**
     * Opening the category tab here means that tree() finds the expandable list in every test.
     */
    @Before
    public void startAsNewUser() throws Exception {
        home = AppTestSupport.newUserHome();
        db = AppTestSupport.app().getDataBase();
        home.findViewById(R.id.tvCategory).performClick();
        AppTestSupport.idleFor(50);
    }

    private AnimatedExpandableListView tree() {
        return home.findViewById(R.id.expandableList);
    }

    /** Fills and saves the add screen that the list's add button opens; null if it stayed open. */
    private Intent addCategory(String name, String parent) throws Exception {
        home.findViewById(R.id.imgAdd).performClick();
        return saveCategory(name, parent);
    }

    /**
     * Builds the add screen from home's last intent for a result. This lets it serve both the add
     * button and a row tap that opens an edit.
     */
    private Intent saveCategory(String name, String parent) throws Exception {
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class, open).setup().get();
        type(add, R.id.a_add_category_edittext_category_name, name);
        // With a parent, the sub-category switch opens a list dialog. Every row whose name equals
        // the parent is clicked.
        if (parent != null) {
            add.findViewById(R.id.a_add_category_relative_sub_category).performClick();
            ListView parents = latestDialog().findViewById(R.id.d_categories_listview);
            for (int i = 0; i < parents.getCount(); i++) {
                View row = parents.getAdapter().getView(i, null, parents);
                if (parent.equals(text(row, R.id.r_category_textview_name))) {
                    parents.performItemClick(row, i, i);
                }
            }
        }
        add.findViewById(R.id.a_add_category_imageview_save).performClick();
        // A screen still open after save means validation refused the input, and the caller gets
        // null instead of a result.
        if (!add.isFinishing()) {
            return null;
        }
        // returnTo delivers the result to home so the tree reloads before the caller reads it.
        returnTo(home, open, add);
        return shadowOf(add).getResultIntent();
    }

    /**
     * Scans the adapter's groups linearly and compares the category name; returns -1 when no group
     * has that name.
     */
    static int groupOf(AnimatedExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (name.equals(((SyncCategoryParser) adapter.getGroup(i)).getCategory_name())) {
                return i;
            }
        }
        return -1;
    }

    static View groupRow(AnimatedExpandableListView list, String name) {
        // Renders a fresh group view from the adapter, so callers can click views in it without
        // the list having laid out that row.
        return list.getExpandableListAdapter().getGroupView(groupOf(list, name), false, null, list);
    }

    private void spend(String categoryId, String payeeId, String amount) {
        insertTransaction(db.KEY_IS_EXPENSE, categoryId, payeeId, "1", amount, System.currentTimeMillis());
    }

    /** The expense tree holds the parents with their children and counts; the search narrows it. */
    @Test
    public void treeShowsCategoriesWithCountsAndSearch() throws Exception {
        // One expense gives the first child of Auto, Gas, a count of 1, while the parent row hides
        // its count.
        spend("10", "", "5");
        home.findViewById(R.id.f_piechart_textview_expense).performClick();
        View auto = groupRow(tree(), "Auto");
        assertEquals(3, tree().getExpandableListAdapter().getChildrenCount(groupOf(tree(), "Auto")));
        View gas = tree().getExpandableListAdapter().getChildView(groupOf(tree(), "Auto"), 0, false, null, tree());
        assertEquals("Gas", text(gas, R.id.tvName));
        assertEquals("1 transactions", text(gas, R.id.tvTransactions));
        assertEquals(View.GONE, auto.findViewById(R.id.tvTransactions).getVisibility());

        // The right option toggles the search. Typing "Tele" leaves a single group, and a second
        // click closes the search.
        home.findViewById(R.id.imgRightOption2).performClick();
        type(home, R.id.d_search_edittext_search, "Tele");
        assertEquals(1, tree().getExpandableListAdapter().getGroupCount());
        assertEquals("Utility", text(groupRow(tree(), "Utility"), R.id.tvName));

        home.findViewById(R.id.imgRightOption2).performClick();
        // Switching to income replaces the tree, so expense groups such as Auto disappear and
        // Salary appears.
        home.findViewById(R.id.f_piechart_textview_income).performClick();
        assertTrue(groupOf(tree(), "Salary") >= 0);
        assertEquals(-1, groupOf(tree(), "Auto"));
    }

    /** A new category and a sub-category under it show in the tree; a tap on a row edits it. */
    @Test
    public void addCategoryAndSubCategoryShowInTree() throws Exception {
        assertNotNull(addCategory("Hobbies", null));
        // Hobbies must exist before this call, because the parent dialog only lists categories
        // that are already saved.
        assertNotNull(addCategory("Painting", "Hobbies"));

        int group = groupOf(tree(), "Hobbies");
        assertTrue("Hobbies is not a group of the tree", group >= 0);
        ExpandableListAdapter adapter = tree().getExpandableListAdapter();
        assertEquals("Hobbies", text(adapter.getGroupView(group, false, null, tree()), R.id.tvName));
        assertEquals(1, adapter.getChildrenCount(group));
        View child = adapter.getChildView(group, 0, true, null, tree());
        assertEquals("Painting", text(child, R.id.tvName));

        // Tapping a child row opens the same add screen as an edit. Saving "Drawing" renames
        // Painting in place, so the child count stays 1.
        child.findViewById(R.id.linearParent).performClick();
        assertNotNull(saveCategory("Drawing", null));
        adapter = tree().getExpandableListAdapter();
        assertEquals("Drawing", text(adapter.getChildView(groupOf(tree(), "Hobbies"), 0, true, null, tree()), R.id.tvName));
        assertEquals(1, adapter.getChildrenCount(groupOf(tree(), "Hobbies")));
    }

    /** A blank name and a name already used (any case) are refused. */
    @Test
    public void blankOrDuplicateNameIsRefused() throws Exception {
        int before = db.getCategories(db.KEY_IS_EXPENSE).getRow().size();
        // Whitespace-only input counts as blank.
        assertNull(addCategory("  ", null));
        assertEquals(home.getString(R.string.validation_category_name), dialogMessage());
        assertNull(addCategory("shopping", null));
        assertEquals(home.getString(R.string.validation_category_exist), dialogMessage());
        // Gas already exists under Auto, so a sub-category with a used name is also refused. The
        // count check confirms none of the three attempts inserted a row.
        assertNull(addCategory("Gas", "Auto"));
        assertEquals(before, db.getCategories(db.KEY_IS_EXPENSE).getRow().size());
    }

    /** Unticking a category hides it; a category picker then ignores it. */
    @Test
    public void hiddenCategoryCannotBePicked() throws Exception {
        // Unticking the checkbox on the group row stores the hidden flag as the string "TRUE" and
        // renders unchecked afterwards.
        groupRow(tree(), "Groceries").findViewById(R.id.chIsVisible).performClick();
        assertEquals("TRUE", db.getCategoryDetails("20").getRow().get(0).get(db.KEY_IS_HIDE));
        assertFalse(((CompoundButton) groupRow(tree(), "Groceries").findViewById(R.id.chIsVisible)).isChecked());

        home.findViewById(R.id.tvPayee).performClick();
        AppTestSupport.idleFor(50);
        home.findViewById(R.id.imgAdd).performClick();
        // The add-payee screen's category field opens the same tree as a picker dialog.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        AddPayeeActivity add = Robolectric.buildActivity(AddPayeeActivity.class, open).setup().get();
        TextView category = add.findViewById(R.id.a_add_payee_textview_type);
        category.performClick();
        Dialog picker = latestDialog();
        AnimatedExpandableListView list = picker.findViewById(R.id.expandableList);
        // Clicking the hidden Groceries leaves the field at its previous text and keeps the picker
        // open; a visible category fills the field and closes it.
        groupRow(list, "Groceries").findViewById(R.id.rlyParent).performClick();
        assertEquals("Shopping", category.getText().toString());
        assertTrue(picker.isShowing());
        groupRow(list, "Rent").findViewById(R.id.rlyParent).performClick();
        assertEquals("Rent", category.getText().toString());
        assertFalse(picker.isShowing());
    }

    /**
     * Deleting a custom category takes its sub-categories and their transactions out of
     * the totals and resets the default it was; a default category offers no delete.
     */
    @Test
    public void deleteCustomCategoryButNotDefault() throws Exception {
        // The result intent carries the new row's id under the int_type_id extra, used below for
        // spending and lookups.
        String hobbies = addCategory("Hobbies", null).getStringExtra(home.getString(R.string.int_type_id));
        String painting = addCategory("Painting", "Hobbies").getStringExtra(home.getString(R.string.int_type_id));
        String club = addCategory("Hobbies Club", null).getStringExtra(home.getString(R.string.int_type_id));
        spend(hobbies, "", "40");
        spend(painting, "", "15");
        spend("31", "", "25");
        // Hobbies is made the default expense category, so deleting it must move the default.
        home.mEditor.putString(home.getString(R.string.sp_default_expense_category), hobbies).commit();

        // A long click on a default category opens no options dialog, so the latest dialog stays
        // the same object.
        Dialog before = latestDialog();
        groupRow(tree(), "Shopping").findViewById(R.id.rlyParent).performLongClick();
        assertSame(before, latestDialog());

        groupRow(tree(), "Hobbies").findViewById(R.id.rlyParent).performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_delete).performClick();
        Dialog confirm = latestDialog();
        assertEquals(home.getString(R.string.validation_delete_category), dialogMessage());
        confirm.findViewById(R.id.dialog_common_textview_ok).performClick();

        assertEquals(-1, groupOf(tree(), "Hobbies"));
        // The sub-category is deleted with its parent, while Hobbies Club, whose name only shares
        // a prefix, remains.
        assertEquals(0, db.getCategoryDetails(painting).getRow().size());
        assertEquals("a name that only starts alike stays", 1, db.getCategoryDetails(club).getRow().size());
        // Worked numbers: 40 on Hobbies and 15 on Painting drop out with the delete, leaving only
        // the 25 in the chart's total.
        assertEquals(25, Double.parseDouble(db.getTransactionListForChart(System.currentTimeMillis(), db.KEY_IS_EXPENSE).getRow().get(0).get(db.KEY_TOTAL_FINAL_AMOUNT)), 0.001);
        assertEquals("31", AppTestSupport.app().getDefaultExpenseCategory());
    }

    /** A category's chart has a slice per payee and a row with each payee's sum for the month. */
    @Test
    public void categoryChartByPayee() throws Exception {
        String corner = insertPayee("Corner Shop", "31");
        String mall = insertPayee("Mall", "31");
        // Corner Shop sums to 12.5 + 7.5 = 20 and Mall to 30, giving a total of 50.
        spend("31", corner, "12.5");
        spend("31", corner, "7.5");
        spend("31", mall, "30");

        groupRow(tree(), "Shopping").findViewById(R.id.imgChart).performClick();
        AppTestSupport.idleFor(50);
        View details = shownFragment(home).getView();
        PieChart pie = details.findViewById(R.id.pieChart);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
        // The first slice holds Corner Shop's share as a percentage, 20 / 50 = 40.
        assertEquals(40f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0.01f);
        assertEquals(List.of("Corner Shop|₹ 20.00|40.00%", "Mall|₹ 30.00|60.00%"), rows(details.findViewById(R.id.recyclerView)));
        assertEquals("₹ 50.00", text(details, R.id.tvExpense));
    }

    /** The name, amount and percent of each row of a pie chart's list. */
    static List<String> rows(RecyclerView list) {
        // Each position gets a newly created and bound ViewHolder, so every item is read even if
        // the recycler never laid it out.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView, R.id.r_category_textview_name) + "|" + text(holder.itemView, R.id.r_category_textview_amount)
                    + "|" + text(holder.itemView, R.id.r_category_textview_percent));
        }
        return rows;
    }
}
