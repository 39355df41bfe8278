/*
 * Shows the categories of one type, income or expense, in an animated expandable list and lets the
 * user search, add, open and delete them. onCreateView sets up the host activity's header buttons,
 * finds the widgets and fills the list. After that, each change of type, each edit of the search
 * text and each successful add result goes through loadCategory, which rebuilds the adapter from
 * the activity's query. The adapter reports row taps back through onItemClick, which opens a
 * details fragment, starts AddCategoryActivity or asks the user to confirm a delete.
 * mStringAccountType and searchString are the shared state that every reload reads.
 */
package com.garvovo.expania.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddCategoryActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.adapters.CategoryListAdapter;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.InterfaceListItemClick;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.garvovo.expania.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Acts as the click listener for the two type tabs and as the item-click callback that each new
 * CategoryListAdapter is given.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener, InterfaceListItemClick {

    public View mView;
    public BaseFragmentActivity mActivity;
    private AnimatedExpandableListView mExpandableListView;

    private AppCompatTextView mTextViewIncome, mTextViewExpense;

    /**
     * Selected category type, passed to every query and to AddCategoryActivity; it starts as
     * "is_expense" and the tab taps replace it with the helper's income or expense key.
     */
    private String mStringAccountType = "is_expense";

    private MySQLiteHelper mySQLiteHelper;
    /**
     * Current filter text; it is empty when there is no search, and loadCategory passes it
     * unchanged to the activity's query.
     */
    private String searchString = "";
    private LinearLayoutCompat ltySearch;
    private AutoCompleteTextView edtSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_category, container, false);

        // The cast throws ClassCastException if the host is not a BaseFragmentActivity, since
        // every header call below depends on it.
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_category);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_CATEGORY_LIST_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> {
            mActivity.onBackPressed();
        });
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);

        mActivity.setRight1Button(View.INVISIBLE, 0, null);

        // The search button toggles the search bar; closing it clears the filter and reloads, so
        // the list shows all categories of the current type again.
        mActivity.setRight2Button(View.VISIBLE, R.drawable.icon_header_search, view -> {
            if (ltySearch.getVisibility() == View.VISIBLE) {
                ltySearch.setVisibility(View.GONE);
                searchString = "";
                loadCategory();
            } else {
                ltySearch.setVisibility(View.VISIBLE);
            }
        });

        // The current type goes with the add request, and the result comes back to
        // onActivityResult under REQUEST_ADD_CATEGORY.
        mActivity.showAddButton(View.VISIBLE, view -> {
            Intent intent = new Intent(mActivity, AddCategoryActivity.class);
            intent.putExtra(getString(R.string.bundle_from), mStringAccountType);
            startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
        });

        // The helper must be set before loadCategory and onClick run, since both read it.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Widgets must be found before registerOnClick attaches listeners to them; the header
        // lambdas above only read ltySearch when tapped, so they can be set up earlier.
        getWidgetReference(mView);

        registerOnClick();

        loadCategory();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getWidgetReference(View view) {
        mTextViewIncome = (AppCompatTextView) view.findViewById(R.id.f_piechart_textview_income);
        mTextViewExpense = (AppCompatTextView) view.findViewById(R.id.f_piechart_textview_expense);
        mExpandableListView = (AnimatedExpandableListView) view.findViewById(R.id.expandableList);
        ltySearch = (LinearLayoutCompat) view.findViewById(R.id.ltySearch);
        edtSearch = (AutoCompleteTextView) view.findViewById(R.id.d_search_edittext_search);
    }

    private void registerOnClick() {
        mTextViewIncome.setOnClickListener(this);
        mTextViewExpense.setOnClickListener(this);

        // Every keystroke reloads the list: onTextChanged stores the text first, then
        // afterTextChanged runs loadCategory with it.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Empty text maps to the empty string, which loadCategory treats the same as no
                // search.
                if (charSequence.length() > 0) {
                    searchString = charSequence.toString();
                } else {
                    searchString = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                loadCategory();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The selected tab is drawn at full alpha and the other at half alpha; the list is then
        // reloaded for the new type with the current search text kept.
        if (view == mTextViewIncome) {
            mStringAccountType = mySQLiteHelper.KEY_IS_INCOME;
            mTextViewIncome.setAlpha(1.0f);
            mTextViewExpense.setAlpha(0.5f);
            loadCategory();
        } else if (view == mTextViewExpense) {
            mStringAccountType = mySQLiteHelper.KEY_IS_EXPENSE;
            mTextViewIncome.setAlpha(0.5f);
            mTextViewExpense.setAlpha(1.0f);
            loadCategory();
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so the list always
     * reflects the latest database state after an add or delete.
     */
    private void loadCategory() {
        ArrayList<SyncCategoryParser> categoryParsers = mActivity.loadCustomCategory(mStringAccountType, searchString);

        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(mActivity, categoryParsers, mySQLiteHelper, true);

        mExpandableListView.setAdapter(categoryListAdapter);
        // The listener is set after setAdapter, but row taps only arrive later on the UI thread,
        // so the adapter has it before any click reaches onItemClick.
        categoryListAdapter.interfaceListItemClick = this;
    }

    /**
     * Removes every category of the current type that matches categoryParser's name. It first
     * checks for an exact match, ignoring case. Otherwise it checks whether the stored row is a
     * sub-category of that category, by its super category id. For example, deleting "Car" does not
     * remove "Car Loan" or "Cards" unless they are sub-categories of "Car".
     */
    public void deleteCategory(SyncCategoryParser categoryParser) {
        // Rows are read once before the loop, and every deletion below is keyed by the category id
        // taken from these rows.
        DataHolder dataHolder = mySQLiteHelper.getCategories(mStringAccountType);

        for (int i = 0; i < dataHolder.getRow().size(); i++) {
            if (categoryParser.getCategory_name().equalsIgnoreCase(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME))) {
                if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    // The default of the row's type is compared with the row's own category id.
                    String categoryId = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    String defaultExpenseCategory = mActivity.getMyApplication().getDefaultExpenseCategory();
                    if (defaultExpenseCategory.equalsIgnoreCase(categoryId)) {
                        // If the deleted category was the stored default, the default is reset to
                        // a fixed id and committed at once, before the row disappears.
                        mActivity.mEditor.putString(getString(R.string.sp_default_expense_category), "31");
                        mActivity.mEditor.commit();
                    }
                } else {
                    String cat_id = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    String defaultIncomeCategory = mActivity.getMyApplication().getDefaultIncomeCategory();
                    if (defaultIncomeCategory.equalsIgnoreCase(cat_id)) {
                        mActivity.mEditor.putString(getString(R.string.sp_default_income_category), "2");
                        mActivity.mEditor.commit();
                    }
                }

                // For each transaction of this category, the repeat alarm is cancelled before the
                // row is deleted. The PendingIntent uses the transaction id as request code, so it
                // only matches an alarm that was scheduled with that same code. Integer.parseInt
                // throws if the id is not numeric.
                DataHolder holder1 = mySQLiteHelper.getTransactionListFromCategoryId(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                for (int j = 0; j < holder1.getRow().size(); j++) {
                    Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    PendingIntent intent1 = PendingIntent.getBroadcast(mActivity, Integer.parseInt(Objects.requireNonNull(holder1.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID))), intent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(intent1);
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION, mySQLiteHelper.KEY_TRANSACTION_ID, holder1.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID));
                }
                // Budgets for the category are removed next, and the category row itself last, so
                // no transaction or budget is left pointing at a deleted category.
                DataHolder holder2 = mySQLiteHelper.getBudgetListFromCategoryId(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                for (int k = 0; k < holder2.getRow().size(); k++) {
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.KEY_BUDGET_ID, holder2.getRow().get(k).get(mySQLiteHelper.KEY_BUDGET_ID));
                }

                mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_CATEGORY, mySQLiteHelper.KEY_CATEGORY_ID, dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            } else if (String.valueOf(categoryParser.getCategory_id()).equals(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_SUPER_CAT_ID))) {
                // Sub-categories of the deleted category are removed as well
                if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    String categoryId = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    String defaultExpenseCategory = mActivity.getMyApplication().getDefaultExpenseCategory();
                    if (defaultExpenseCategory.equalsIgnoreCase(categoryId)) {
                        // Same reset as the exact-match branch, applied to a sub-category that was
                        // the stored default.
                        mActivity.mEditor.putString(getString(R.string.sp_default_expense_category), "31");
                        mActivity.mEditor.commit();
                    }
                } else {
                    String cat_id = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    String defaultIncomeCategory = mActivity.getMyApplication().getDefaultIncomeCategory();
                    if (defaultIncomeCategory.equalsIgnoreCase(cat_id)) {
                        mActivity.mEditor.putString(getString(R.string.sp_default_income_category), "2");
                        mActivity.mEditor.commit();
                    }
                }

                // Cleanup runs in the same order as the exact-match branch: alarms and
                // transactions, then budgets, then the category row.
                DataHolder holder1 = mySQLiteHelper.getTransactionListFromCategoryId(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                for (int j = 0; j < holder1.getRow().size(); j++) {
                    Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    PendingIntent intent1 = PendingIntent.getBroadcast(mActivity, Integer.parseInt(Objects.requireNonNull(holder1.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID))), intent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(intent1);
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION, mySQLiteHelper.KEY_TRANSACTION_ID, holder1.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID));
                }
                DataHolder holder2 = mySQLiteHelper.getBudgetListFromCategoryId(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                for (int k = 0; k < holder2.getRow().size(); k++) {
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.KEY_BUDGET_ID, holder2.getRow().get(k).get(mySQLiteHelper.KEY_BUDGET_ID));
                }

                mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_CATEGORY, mySQLiteHelper.KEY_CATEGORY_ID, dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            }
        }

        // One reload after the loop refreshes the list once for all removed rows.
        loadCategory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed add screens leave the list as it is.
        if (requestCode == StaticData.REQUEST_ADD_CATEGORY && resultCode == Activity.RESULT_OK) {
            loadCategory();
        }
    }

    @Override
    public void onItemClick(SyncCategoryParser categoryParser, int position, String mode) {
        // Modes other than these three strings fall through and do nothing.
        switch (mode) {
            case "item_chart":
                CategoryDetailsFragment categoryDetailsFragment = new CategoryDetailsFragment();

                Bundle bundle = new Bundle();
                // Both values are passed as strings; the id is converted with String.valueOf.
                bundle.putString(getString(R.string.bundle_category_id), String.valueOf(categoryParser.getCategory_id()));
                bundle.putString(getString(R.string.bundle_category_name), categoryParser.getCategory_name());
                categoryDetailsFragment.setArguments(bundle);

                mActivity.replaceFragment(categoryDetailsFragment, true);
                break;
            case "item_delete":
                // Deletion runs only from the dialog's confirm callback, so dismissing the dialog
                // leaves the data unchanged.
                mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_delete_category), () -> deleteCategory(categoryParser));
                break;
            case "item_add":

                Intent intent = new Intent(mActivity, AddCategoryActivity.class);
                // Unlike the header add button, this request also carries the clicked category's
                // id next to the current type, and it returns through the same request code.
                intent.putExtra(getString(R.string.int_category_id), String.valueOf(categoryParser.getCategory_id()));
                intent.putExtra(getString(R.string.bundle_from), mStringAccountType);
                startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
                break;
        }
    }

}
