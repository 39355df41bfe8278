/*
 * Exercises the payee screens of a fresh user's HomeActivity: the payee list with its search,
 * AddPayeeActivity for adding and editing, the long-press menu for deleting, and the per-payee pie
 * chart with its transaction screen. Payees and transactions are inserted through AppTestSupport
 * straight into the app's database. Results are read back from the laid-out RecyclerView rows and
 * from MySQLiteHelper queries. Screens the list starts for a result are built by hand from the
 * started intent in savePayee, and their result is handed back to home so the list refreshes.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddPayeeActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.activities.PayeeDetailsActivity;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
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
import static com.garvovo.expania.AppTestSupport.layOut;
import static com.garvovo.expania.AppTestSupport.returnTo;
import static com.garvovo.expania.AppTestSupport.shownFragment;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.AppTestSupport.type;
import static com.garvovo.expania.fragments.CategoryFlowTest.groupRow;
import static com.garvovo.expania.fragments.CategoryFlowTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The payee list and search, adding, editing and deleting a payee, a payee's chart. */
@RunWith(RobolectricTestRunner.class)
public class PayeeFlowTest {

    /**
     * Set again before each test by openPayees.
     */
    private HomeActivity home;
    private MySQLiteHelper db;

    @Before
    public void openPayees() throws Exception {
        home = AppTestSupport.newUserHome();
        db = AppTestSupport.app().getDataBase();
    }

    private void showPayeeList() throws Exception {
        home.findViewById(R.id.tvPayee).performClick();
        // Idling 50 ms after the tab click lets the list fragment load before its rows are read.
        AppTestSupport.idleFor(50);
    }

    private RecyclerView list() {
        RecyclerView list = home.findViewById(R.id.f_payee_recyclerview);
        // Forces a layout pass so the row views exist. Without it getChildCount can be zero even
        // when the adapter holds rows.
        layOut(list);
        return list;
    }

    /** "name|category" of each payee row shown. */
    private List<String> payeeRows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows beyond the visible area would be missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.r_payee_textview_name) + "|" + text(list.getChildAt(i), R.id.r_payee_textview_type));
        }
        return rows;
    }

    /** Starts the screen the payee list started for a result, lets fill run, saves it and hands the result back. */
    private AddPayeeActivity savePayee(Fill fill) throws Exception {
        // Consumes the next started-for-result intent, so each savePayee call pairs with exactly
        // one add or edit click before it.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        AddPayeeActivity add = Robolectric.buildActivity(AddPayeeActivity.class, open).setup().get();
        fill.on(add);
        add.findViewById(R.id.a_add_payee_imageview_save).performClick();
        // A rejected save leaves the screen open. The result goes back to home only when the
        // screen finishes, so a rejected save leaves the list as it was.
        if (add.isFinishing()) {
            returnTo(home, open, add);
        }
        return add;
    }

    /**
     * Lets each test fill in the add screen after it is set up and before save is clicked.
     */
    private interface Fill {
        void on(AddPayeeActivity add);
    }

    /** The list shows each payee with its category; the search narrows it by name. */
    @Test
    public void listAndSearchPayees() throws Exception {
        insertPayee("Corner Shop", "31");
        insertPayee("Landlord", "30");
        showPayeeList();
        // Each row joins the payee name with its category's name, in the order asserted here.
        assertEquals(List.of("Corner Shop|Shopping", "Landlord|Rent"), payeeRows());

        // The same toolbar button opens the search bar, and pressing it again below closes it and
        // restores the full list.
        home.findViewById(R.id.imgRightOption2).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.f_payee_el).getVisibility());
        // The lower-case query still matches Landlord, so the filter ignores case.
        type(home, R.id.f_payee_et_search, "land");
        assertEquals(List.of("Landlord|Rent"), payeeRows());
        home.findViewById(R.id.imgRightOption2).performClick();
        assertEquals(2, payeeRows().size());
    }

    /** A payee is added with a picked category, then edited from the long-press menu; a name is required. */
    @Test
    public void addAndEditPayee() throws Exception {
        showPayeeList();
        // With no payees, the empty view is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.f_payee_linear_empty).getVisibility());

        home.findViewById(R.id.imgAdd).performClick();
        // Only the phone is filled in, so save fails: the screen stays open and a dialog shows the
        // name error.
        AddPayeeActivity blank = savePayee(add -> type(add, R.id.a_add_payee_edittext_phone, "555"));
        assertFalse(blank.isFinishing());
        assertEquals(home.getString(R.string.validation_payee_name), dialogMessage());

        home.findViewById(R.id.imgAdd).performClick();
        savePayee(add -> {
            type(add, R.id.a_add_payee_edittext_payee_name, "Corner Shop");
            type(add, R.id.a_add_payee_edittext_phone, "555 0101");
            add.findViewById(R.id.a_add_payee_textview_type).performClick();
            // The category is picked in the dialog's expandable list by tapping the group row
            // named Groceries.
            groupRow(latestDialog().findViewById(R.id.expandableList), "Groceries").findViewById(R.id.rlyParent).performClick();
        });
        assertEquals(List.of("Corner Shop|Groceries"), payeeRows());
        assertEquals(View.GONE, home.findViewById(R.id.f_payee_linear_empty).getVisibility());

        // A long press opens the options dialog, and edit starts AddPayeeActivity for a result
        // with the payee's details already filled in.
        list().getChildAt(0).performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_edit).performClick();
        savePayee(add -> {
            assertEquals("Corner Shop", text(add, R.id.a_add_payee_edittext_payee_name));
            type(add, R.id.a_add_payee_edittext_payee_name, "Corner Store");
        });
        assertEquals(List.of("Corner Store|Groceries"), payeeRows());
        // Only one stored payee matches, so the edit updated the existing row rather than adding
        // one. The phone typed at creation was kept.
        DataHolder stored = db.getPayeeListByName("Corner");
        assertEquals(1, stored.getRow().size());
        assertEquals("555 0101", stored.getRow().get(0).get(db.KEY_PHONE));
    }

    /** A confirmed delete from the long-press menu removes the payee. */
    @Test
    public void deletePayee() throws Exception {
        String id = insertPayee("Corner Shop", "31");
        showPayeeList();
        list().getChildAt(0).performLongClick();
        latestDialog().findViewById(R.id.d_options_textview_delete).performClick();
        Dialog confirm = latestDialog();
        // Delete first asks for confirmation, and nothing is removed until OK is pressed.
        assertEquals(home.getString(R.string.validation_payee_type_delete), dialogMessage());
        confirm.findViewById(R.id.dialog_common_textview_ok).performClick();

        assertEquals(List.of(), payeeRows());
        // The payee is gone from the database, not just from the list.
        assertEquals(0, db.getPayeeDetails(id).getRow().size());
    }

    /**
     * A payee used in two categories gives two slices and a row per category with its sum;
     * a slice opens that category's transactions with the payee.
     */
    @Test
    public void payeeChartByCategoryOpensTransactions() throws Exception {
        long now = System.currentTimeMillis();
        String shop = insertPayee("Corner Shop", "31");
        // A second payee with the same name but a different category, so the chart splits the
        // payee's spending by category.
        String food = insertPayee("Corner Shop", "20");
        insertTransaction(db.KEY_IS_EXPENSE, "31", shop, "1", "12.5", now);
        insertTransaction(db.KEY_IS_EXPENSE, "31", shop, "1", "7.5", now);
        insertTransaction(db.KEY_IS_EXPENSE, "20", food, "1", "30", now);
        showPayeeList();
        list().getChildAt(0).performClick();
        AppTestSupport.idleFor(50);

        View details = shownFragment(home).getView();
        PieChart pie = details.findViewById(R.id.pieChart);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
        // Slice values are shares of the total. The first category has 12.5 + 7.5 = 20 of the 50
        // total, giving 40, and the second has 30, giving 60.
        assertEquals(40f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0.01f);
        assertEquals(List.of("Shopping|₹ 20.00|40.00%", "Groceries|₹ 30.00|60.00%"), rows(details.findViewById(R.id.recyclerView)));
        assertEquals("₹ 50.00", text(details, R.id.tvExpense));

        // Highlighting the first slice in code is what leads to the transaction screen being
        // started for that slice's category.
        pie.highlightValue(0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull(open);
        // The details screen is built from the started intent. Its title, total and two rows all
        // belong to the first slice's category.
        PayeeDetailsActivity transactions = Robolectric.buildActivity(PayeeDetailsActivity.class, open).setup().get();
        assertEquals("Shopping", text(transactions, R.id.a_cash_flow_details_textview_title));
        assertEquals("₹ 20.00", text(transactions, R.id.a_cash_flow_details_textview_total_expense));
        assertEquals(2, ((RecyclerView) transactions.findViewById(R.id.a_cash_flow_details_recyclerview)).getAdapter().getItemCount());
    }
}
