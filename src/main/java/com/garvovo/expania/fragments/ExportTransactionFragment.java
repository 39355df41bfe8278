/*
 * Lets the user pick categories, accounts, a date range, an ascending or descending order and two
 * on/off options, then exports the matching transactions through a CSV task or a PDF task chosen
 * by the fragment's argument. Selection state lives in paired parser lists. One list of each pair
 * feeds the visible rows and is rebuilt by search filtering, while a master list holding the same
 * objects keeps every row, so check marks set while filtered survive. Saving a dialog turns the
 * checked master rows into a comma-joined id string. The header export button validates those
 * strings and the dates before querying the database and starting the export task.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.CustomDatePickerFragment;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.export.ExportTransactionCSVTask;
import com.garvovo.expania.export.ExportTransactionTask;
import com.garvovo.expania.parsers.AccountParser;
import com.garvovo.expania.parsers.CategoryParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Description : This fragment provide option to export Transactions
 * in CSV or PDF format. User can select categories, accounts , start from,
 * end to date and sequence type.
 */

public class ExportTransactionFragment extends Fragment implements View.OnClickListener {

    /**
     * A dialog is built anew each time its text view is tapped; the field keeps the latest one so
     * the save and close handlers can cancel it.
     */
    private Dialog mDialogCategoryList, mDialogAccountList;

    /**
     * Tells the category dialog's search, select-all and row-tap handlers whether the expense or
     * the income list is showing; the dialog resets it to the expense key each time it opens.
     */
    private String mStringCateType = "is_expense";
    /**
     * Comma-joined ids of the categories to export, with no trailing comma, for example "4,9,12";
     * an empty string stops the export with the category validation message.
     */
    private String mStringCategoryIds = "";
    /**
     * Comma-joined ids of the accounts to export, in the same form as the category ids; only
     * loadAccounts and the account dialog's save button change it, so unsaved check marks never
     * reach the query.
     */
    private String mStringAccountIds = "";
    /**
     * Sort order handed to the transaction query; the spinner listener sets "ASC" for the first
     * entry and "DESC" for any other.
     */
    private String mStringSequence = "ASC";
    /**
     * Value read from the fragment arguments; when it equals the CSV label, ignoring case, the CSV
     * title and task are used, and any other value selects the PDF path.
     */
    private String mStringFrom = "";

    /**
     * Millisecond bounds of the export range; both are overwritten from the date text views before
     * validation and again in loadTransactions, so these starting values never reach the query.
     */
    private long mStartFrom = 0, mEndTo = System.currentTimeMillis();

    /**
     * Each flag is true when not every row is checked, so the next select-all tap checks
     * everything; the check methods reset them from the current counts when a dialog opens and
     * after each row tap.
     */
    private boolean isAllSelectCate = false, isAllSelectAccount = false;
    /**
     * isTransactionOn goes to both the query and the export task, while isNoteOn goes only to the
     * export task; both start off and flip on each tap of their image.
     */
    private boolean isTransactionOn = false, isNoteOn = false;

    private MySQLiteHelper mySQLiteHelper;
    /**
     * Holds the expense parent rows while loadCategories walks them; opening the category dialog
     * reassigns it with the whole category table.
     */
    private DataHolder mDataHolderExpenseCategoryList;

    /**
     * Each list ending in "Search" is the master copy and its partner without that suffix is what
     * an adapter shows; they hold the same parser objects, so a check toggled in a filtered view
     * is also set in the master list that the save handler reads.
     */
    private ArrayList<CategoryParser> mCategoryParsersExpense, mCategoryParsersExpenseSearch, mCategoryParsersIncome, mCategoryParsersIncomeSearch, mCategoryIds;
    /**
     * Same shown and master pairing as for categories, filled by loadAccounts.
     */
    private ArrayList<AccountParser> mAccountParserArrayList, mAccountParserArraySearch;

    private CategoryIncomeListAdapter mCategoryIncomeListAdapter;
    private CategoryExpenseListAdapter mCategoryExpenseListAdapter;
    private AccountListAdapter mAccountListAdapter;

    private TextView mTextViewCategories, mTextViewAccounts, mTextViewStartFrom, mTextViewEndTo;
    private Spinner mSpinnerSequence;
    private AppCompatImageView imgTransfer, imgNotes;

    /**
     * Set once in onCreateView and used by every method and adapter for resources, inflation,
     * dialogs and shared helpers, so none of them may run before onCreateView.
     */
    public BaseFragmentActivity mActivity;
    public View rootView;
    public NestedScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_export_transactions, container, false);
        mActivity = (BaseFragmentActivity) getActivity();

        // The fragment must be created with arguments holding this key; without arguments or
        // without the key, the equalsIgnoreCase call below throws a NullPointerException.
        mStringFrom = getArguments().getString(getString(R.string.bundle_from));

        if (mStringFrom.equalsIgnoreCase(getString(R.string.lbl_transaction_csv))) {
            mActivity.setHeaderTitle(R.string.title_export_transaction_csv);
            mActivity.setFirebaseScreenLogEvent(EventType.EXPORT_TRANSACTION_CSV_FRAGMENT);
        } else {
            mActivity.setHeaderTitle(R.string.title_export_transaction_pdf);
            mActivity.setFirebaseScreenLogEvent(EventType.EXPORT_TRANSACTION_PDF_FRAGMENT);
        }

        // Hides the activity's add button while this screen is shown.
        mActivity.showAddButton(View.GONE, null);

        // The back arrow hands control to the activity's normal back handling.
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> {
            mActivity.onBackPressed();
        });

        // The unused header slots are made invisible, keeping their space in the header.
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        // The export button parses the range from the text views, so a date chosen in the picker
        // counts only from here. It then checks categories, accounts and the range, in that order,
        // and shows only the first failure. For example, with no account saved and an end date
        // before the start, only the account message appears.
        mActivity.setRight2Button(View.VISIBLE, R.drawable.icon_header_export_file, v -> {

            mStartFrom = mActivity.getCommonMethod().getMilliSecondFromDate(mTextViewStartFrom.getText().toString().trim());
            mEndTo = mActivity.getCommonMethod().getMilliSecondFromDate(mTextViewEndTo.getText().toString().trim());

            if (mStringCategoryIds.length() > 0) {
                if (mStringAccountIds.length() > 0) {
                    // Equal bounds pass, so the same date in both fields is allowed.
                    if (mStartFrom <= mEndTo) {
                        loadTransactions();
                    } else {
                        mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_start_date), false);
                    }
                } else {
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_account_name), false);
                }
            } else {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_category_name), false);
            }
        });

        // The database helper must be assigned before the two load calls below, since both read
        // from it.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Views are bound before listeners are registered, because registerOnClick uses the fields
        // this call fills.
        getWidgetReference(rootView);
        registerOnClick();

        // Loading with "TRUE" checks every account and category and fills both id strings with
        // every id, so an untouched screen exports everything.
        loadAccounts("TRUE");
        loadCategories("TRUE");

        return rootView;
    }


    /**
     * Bind all view of Fragment
     *
     * @param view Root view of Fragment
     */
    private void getWidgetReference(View view) {

        // Binds the four text views that open the dialogs and date pickers and later supply the
        // export range.
        mTextViewCategories = (TextView) view.findViewById(R.id.f_export_transaction_textview_category);
        mTextViewAccounts = (TextView) view.findViewById(R.id.f_export_transaction_textview_accounts);
        mTextViewStartFrom = (TextView) view.findViewById(R.id.f_export_transaction_textview_start_from);
        mTextViewEndTo = (TextView) view.findViewById(R.id.f_export_transaction_textview_end_to);
        mSpinnerSequence = (Spinner) view.findViewById(R.id.f_export_transaction_spinner_sequences);
        imgTransfer = view.findViewById(R.id.imgTransfer);
        imgNotes = view.findViewById(R.id.imgNotes);
        scrollView = view.findViewById(R.id.scrollView);

        // The default range runs from the helper's previous-month date to today, in the text form
        // that getMilliSecondFromDate parses at export time.
        mTextViewStartFrom.setText(mActivity.getCommonMethod().getPreviousMonthDate());
        mTextViewEndTo.setText(mActivity.getCommonMethod().getCurrentDate());

        // Hands the scroll view to the activity so it can animate on scroll.
        mActivity.setScrollBehaviorAnimation(scrollView);
        // The spinner gets its adapter here, before registerOnClick attaches the selection
        // listener.
        setSpinnerData();
    }


    /**
     * Register all click listener of views
     */
    private void registerOnClick() {

        // Every clickable view shares this fragment as listener, and onClick tells them apart by
        // identity.
        mTextViewCategories.setOnClickListener(this);
        mTextViewAccounts.setOnClickListener(this);
        mTextViewStartFrom.setOnClickListener(this);
        mTextViewEndTo.setOnClickListener(this);
        imgTransfer.setOnClickListener(this);
        imgNotes.setOnClickListener(this);

        mSpinnerSequence.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the first entry of the sequence_type array, so that array's order
                // decides which label means ascending.
                if (i == 0) {
                    mStringSequence = "ASC";
                } else {
                    mStringSequence = "DESC";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the bound fields; any other view falls through all
        // branches and nothing happens.
        if (v == mTextViewCategories) {
            // Opens a fresh category dialog showing the current check marks.
            showCategoryListDialog();
        } else if (v == mTextViewAccounts) {
            // Opens a fresh account dialog showing the current check marks.
            showAccountListDialog();
        } else if (v == mTextViewStartFrom) {
            /*Show Custom Date picker dialog to select day, month and year. */
            new CustomDatePickerFragment(mTextViewStartFrom, mActivity);
        } else if (v == mTextViewEndTo) {
            /*Show Custom Date picker dialog to select day, month and year. */
            new CustomDatePickerFragment(mTextViewEndTo, mActivity);
        } else if (v == imgTransfer) {
            // The assignment flips the flag and the if tests its new value: from off, a tap makes
            // it true and shows the on icon; the next tap shows the off icon.
            if (isTransactionOn = !isTransactionOn) {
                imgTransfer.setImageResource(R.drawable.icon_button_on);
            } else {
                imgTransfer.setImageResource(R.drawable.icon_button_off);
            }
        } else if (v == imgNotes) {
            // Same toggle for notes; this flag changes only what the export task receives, not
            // which rows are queried.
            if (isNoteOn = !isNoteOn) {
                imgNotes.setImageResource(R.drawable.icon_button_on);
            } else {
                imgNotes.setImageResource(R.drawable.icon_button_off);
            }
        }
    }


    /**
     * Set Spinner data to spinner widget
     */
    public void setSpinnerData() {

        // The same row layout is used for the closed spinner and for its dropdown entries.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_text, getResources().getStringArray(R.array.sequence_type));
        adapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerSequence.setAdapter(adapter);
    }

    /**
     * Get All Account List from Local Database
     *
     * @param isChecked isChecked value of Account
     */
    private void loadAccounts(String isChecked) {

        // Fresh lists are made on every call, so an earlier search filter and earlier check marks
        // are dropped and every account gets the given isChecked value.
        DataHolder dataHolder = mySQLiteHelper.getAccountList();
        mAccountParserArrayList = new ArrayList<>();
        mAccountParserArraySearch = new ArrayList<>();
        AccountParser accountParser;

        StringBuilder stringBuilder = new StringBuilder();

        for (int counter = 0; counter < dataHolder.getRow().size(); counter++) {

            accountParser = new AccountParser();
            accountParser.setAccount_id(dataHolder.getRow().get(counter).get(mySQLiteHelper.KEY_ACCOUNT_ID));
            accountParser.setAcc_name(dataHolder.getRow().get(counter).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            accountParser.setType_name(dataHolder.getRow().get(counter).get(mySQLiteHelper.KEY_TYPE_NAME));
            accountParser.setType_icon(dataHolder.getRow().get(counter).get(mySQLiteHelper.KEY_TYPE_ICON));
            accountParser.setAcc_color(dataHolder.getRow().get(counter).get(mySQLiteHelper.KEY_ACCOUNT_COLOR));
            accountParser.setIs_checked(isChecked);

            // The same object goes into both lists, which lets a tap on a filtered row be seen by
            // the save handler that reads the master list.
            mAccountParserArrayList.add(accountParser);
            mAccountParserArraySearch.add(accountParser);

            // A comma follows every id except the last; with ids 3, 7 and 9 the string becomes
            // "3,7,9", and with no accounts it is empty, which the export button rejects.
            stringBuilder.append(dataHolder.getRow().get(counter).get(mySQLiteHelper.KEY_ACCOUNT_ID));
            if (counter != dataHolder.getRow().size() - 1)
                stringBuilder.append(",");
        }
        // This always replaces the saved account ids, so a caller that only wants to reset check
        // marks must restore the previous value afterwards, as the select-all handler does.
        mStringAccountIds = stringBuilder.toString();
    }

    /**
     * Get All Categories List from Local Database
     *
     * @param isChecked isChecked value of Category
     */
    private void loadCategories(String isChecked) {

        CategoryParser categoryParser;
        // Expense parents are read first and each is followed at once by its children, so the list
        // runs parent, its children, next parent; income is built in the same shape below.
        mDataHolderExpenseCategoryList = mySQLiteHelper.getParentCategories(mySQLiteHelper.KEY_IS_EXPENSE);
        mCategoryParsersExpense = new ArrayList<>();
        mCategoryParsersExpenseSearch = new ArrayList<>();
        mCategoryParsersIncome = new ArrayList<>();
        mCategoryParsersIncomeSearch = new ArrayList<>();
        mCategoryIds = new ArrayList<>();

        // Each pass adds one parent row, then queries and adds that parent's children, so loading
        // costs one child query per parent.
        for (int i = 0; i < mDataHolderExpenseCategoryList.getRow().size(); i++) {

            categoryParser = new CategoryParser();
            categoryParser.setCategory_id(mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            categoryParser.setType_icon(mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            categoryParser.setIcon_bg(mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG));
            categoryParser.setCategory_type(mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
            categoryParser.setCategory_name(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME)));
            categoryParser.setSuper_cat_id(mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_SUPER_CAT_ID));
            // The budget amount is parsed from the hint_0 string resource, which must hold a
            // number or parseDouble throws NumberFormatException.
            categoryParser.setBudget_amount(Double.parseDouble(getString(R.string.hint_0)));
            categoryParser.setIs_checked(isChecked);
            mCategoryParsersExpense.add(categoryParser);
            mCategoryParsersExpenseSearch.add(categoryParser);
            // Children are looked up by the parent's category id; a parent with no children adds
            // just its own row.
            DataHolder dataHolderSubCat = mySQLiteHelper.getCategoriesFromParentId(mDataHolderExpenseCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));

            if (dataHolderSubCat.getRow().size() > 0) {
                for (int counter = 0; counter < dataHolderSubCat.getRow().size(); counter++) {

                    categoryParser = new CategoryParser();
                    categoryParser.setCategory_id(dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_CATEGORY_ID));
                    categoryParser.setCategory_name(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_CATEGORY_NAME)));
                    categoryParser.setCategory_type(dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                    categoryParser.setIcon_bg(dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_ICON_BG));
                    categoryParser.setType_icon(dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_TYPE_ICON));
                    categoryParser.setCategory_type(dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                    categoryParser.setSuper_cat_id(dataHolderSubCat.getRow().get(counter).get(mySQLiteHelper.KEY_SUPER_CAT_ID));
                    categoryParser.setIs_checked(isChecked);
                    mCategoryParsersExpense.add(categoryParser);
                    mCategoryParsersExpenseSearch.add(categoryParser);
                }
            }
        }

        // Income rows are built the same way, into their own shown and master pair.
        DataHolder dataHolderIncome = mySQLiteHelper.getParentCategories(mySQLiteHelper.KEY_IS_INCOME);

        for (int i = 0; i < dataHolderIncome.getRow().size(); i++) {

            categoryParser = new CategoryParser();
            categoryParser.setCategory_id(dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            categoryParser.setType_icon(dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            categoryParser.setIcon_bg(dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG));
            categoryParser.setCategory_type(dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
            categoryParser.setCategory_name(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME)));
            categoryParser.setSuper_cat_id(dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_SUPER_CAT_ID));
            categoryParser.setBudget_amount(Double.parseDouble(getString(R.string.hint_0)));
            categoryParser.setIs_checked(isChecked);
            mCategoryParsersIncome.add(categoryParser);
            mCategoryParsersIncomeSearch.add(categoryParser);

            DataHolder dataHolderChild = mySQLiteHelper.getCategoriesFromParentId(dataHolderIncome.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            if (dataHolderChild.getRow().size() > 0) {

                for (int count = 0; count < dataHolderChild.getRow().size(); count++) {

                    categoryParser = new CategoryParser();
                    categoryParser.setCategory_id(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_CATEGORY_ID));
                    categoryParser.setCategory_name(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                    categoryParser.setCategory_name(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_CATEGORY_NAME)));
                    categoryParser.setCategory_type(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                    categoryParser.setIcon_bg(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_ICON_BG));
                    categoryParser.setType_icon(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_TYPE_ICON));
                    categoryParser.setCategory_type(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                    categoryParser.setSuper_cat_id(dataHolderChild.getRow().get(count).get(mySQLiteHelper.KEY_SUPER_CAT_ID));
                    categoryParser.setIs_checked(isChecked);
                    mCategoryParsersIncome.add(categoryParser);
                    mCategoryParsersIncomeSearch.add(categoryParser);
                }
            }
        }

        // The id string comes from the whole category table rather than from the two lists built
        // above, so it covers every category of both types.
        DataHolder dataHolder = mySQLiteHelper.getCategoryList();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < dataHolder.getRow().size(); i++) {
            stringBuilder.append(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            if (i != dataHolder.getRow().size() - 1)
                stringBuilder.append(",");
        }
        // With an empty table the string is left unchanged, so a first load with no categories
        // keeps the initial empty value and the export is refused.
        if (stringBuilder.length() > 0) {
            mStringCategoryIds = stringBuilder.toString();
        }
    }

    /**
     * Get All Transaction List from transaction table
     */
    private void loadTransactions() {

        // Parsed again from the text views so the query uses exactly the dates on screen.
        mStartFrom = mActivity.getCommonMethod().getMilliSecondFromDate(mTextViewStartFrom.getText().toString().trim());
        mEndTo = mActivity.getCommonMethod().getMilliSecondFromDate(mTextViewEndTo.getText().toString().trim());

        // Rows are selected by the category and account id strings, the isTransactionOn flag and
        // the millisecond range, and ordered by the ASC or DESC value.
        DataHolder dataHolder = mySQLiteHelper.getTransactionListForExport(mStringCategoryIds, mStringAccountIds, isTransactionOn, mStartFrom, mEndTo, mStringSequence);
        // The range label handed to the export task fills the lbl_from_date_to_date template with
        // both bounds formatted by DATE_FORMAT_2.
        String strStartEndDate = getString(R.string.lbl_from_date_to_date,
                mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mStartFrom, StaticData.DATE_FORMAT_2), mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mEndTo, StaticData.DATE_FORMAT_2));

        // Uses the same CSV test as onCreateView, so the title shown and the file type written
        // always agree.
        if (mStringFrom.equalsIgnoreCase(getString(R.string.lbl_transaction_csv))) {
            /*Call ExportTransactionCSVTask Async task to export file data */
            if (dataHolder.getRow().size() > 0) {
                // The CSV task starts only when the query returned rows; an empty result shows the
                // not-enough-transactions message instead.
                new ExportTransactionCSVTask(dataHolder, strStartEndDate, isTransactionOn, isNoteOn, mActivity).execute();
            } else {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_not_enough_transactions), false);
            }
        } else {
            /*Call ExportTransactionTask Async task to export data to PDF */
            if (dataHolder.getRow().size() > 0) {
                // The PDF task receives the same rows, range label and flags as the CSV task.
                new ExportTransactionTask(dataHolder, strStartEndDate, isTransactionOn, isNoteOn, mActivity).execute();
            } else {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_not_enough_transactions), false);
            }
        }
    }

    /**
     * Show Account List of Dialog
     */
    public void showAccountListDialog() {

        // The adapter reads the account lists directly, so check marks left from an earlier
        // dialog, even one closed without saving, show again here.
        mDialogAccountList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAccountList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout draw its own shape.
        mDialogAccountList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogAccountList.setContentView(R.layout.dialog_export_accounts);
        mDialogAccountList.setCancelable(true);
        Window window = mDialogAccountList.getWindow();
        // The window fills the screen and is anchored at the bottom, matching the slide animation
        // style.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        window.setGravity(Gravity.BOTTOM);
        mDialogAccountList.show();

        // This view is bound to the select-all id and drives the select-all toggle below.
        final ImageView mImageBack = mDialogAccountList.findViewById(R.id.d_account_imageview_select_all);
        final ImageView mImageViewClose = mDialogAccountList.findViewById(R.id.d_account_imageview_close);
        final ImageView mImageViewSave = mDialogAccountList.findViewById(R.id.d_account_imageview_add);

        final ListView accountListview = mDialogAccountList.findViewById(R.id.d_accounts_listview);
        final EditText mEdittextSearch = mDialogAccountList.findViewById(R.id.d_account_edittext_search);

        // The add image is swapped for a save icon, since this button commits the selection.
        mImageViewSave.setImageResource(R.drawable.icon_header_save_white);

        mActivity.setRippleEffect(mImageViewSave);
        mActivity.setRippleEffect(mImageViewClose);

        /*Show Account List*/
        mAccountListAdapter = new AccountListAdapter();
        accountListview.setAdapter(mAccountListAdapter);
        // Sets the select-all icon and isAllSelectAccount from the current check marks before any
        // tap.
        checkAllSelectionAccount(mImageBack);

        mEdittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change in the search box rebuilds the shown list from the master list;
                // clearing the text restores every row.
                mAccountListAdapter.filter(editable.toString());
            }
        });

        mImageBack.setOnClickListener(view -> {

            // Clearing the search first fires the text watcher, which restores the full shown list
            // before the lists are rebuilt.
            mEdittextSearch.setText("");
            // loadAccounts overwrites mStringAccountIds with every id, so the saved value is put
            // back afterwards; the new check marks count only after the save button.
            String savedAccountIds = mStringAccountIds;

            // Worked example: with all accounts checked the flag is false, so a tap makes it true,
            // shows the unchecked icon and reloads every account unchecked; the next tap checks
            // them all again.
            if (isAllSelectAccount = !isAllSelectAccount) {
                mImageBack.setImageResource(R.drawable.icon_unchecked);
                loadAccounts("FALSE");
            } else {
                mImageBack.setImageResource(R.drawable.icon_checked);
                loadAccounts("TRUE");
            }
            mStringAccountIds = savedAccountIds;
            // loadAccounts made new list objects, so a fresh adapter is set to redraw every row
            // from them.
            mAccountListAdapter = new AccountListAdapter();
            accountListview.setAdapter(mAccountListAdapter);
        });

        /*Store Account Ids into String*/
        mImageViewSave.setOnClickListener(view -> {

            StringBuilder stringBuilder = new StringBuilder();
            // The full account list is read, so an active search does not narrow what is saved.
            // Each id gets a trailing comma; for example, ids 3 and 7 give "3,7,".
            for (int counter = 0; counter < mAccountParserArraySearch.size(); counter++) {
                if (mAccountParserArraySearch.get(counter).getIs_checked().equalsIgnoreCase("TRUE")) {
                    stringBuilder.append(mAccountParserArraySearch.get(counter).getAccount_id());
                    stringBuilder.append(",");
                }
            }

            // The trailing comma is cut here, so "3,7," becomes "3,7"; this runs only when
            // something was appended, so the string always has a comma to remove.
            if (stringBuilder.length() > 0) {
                mStringAccountIds = stringBuilder.toString();
                mStringAccountIds = mStringAccountIds.substring(0, mStringAccountIds.length() - 1);
                // The label reads multiple accounts for any non-empty choice, including a single
                // account.
                mTextViewAccounts.setText(R.string.lbl_multiple_accounts);
            } else {
                // Saving with nothing checked empties the id string, so the export button then
                // shows the account validation message.
                mStringAccountIds = "";
                mTextViewAccounts.setText(R.string.lbl_no_accounts);
            }
            mDialogAccountList.cancel();
        });

        accountListview.setOnItemClickListener((adapterView, view, i, l) -> {

            // Position i indexes the shown, possibly filtered list, matching the adapter's rows;
            // the shared objects carry the toggle into the master list.
            if (mAccountParserArrayList.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {
                mAccountParserArrayList.get(i).setIs_checked("FALSE");
            } else {
                mAccountParserArrayList.get(i).setIs_checked("TRUE");
            }
            mAccountListAdapter.notifyDataSetChanged();
            // The select-all icon is recomputed after each toggle, so checking the last unchecked
            // account turns it to checked.
            checkAllSelectionAccount(mImageBack);
        });

        /*Close Account List Dialog*/
        mImageViewClose.setOnClickListener(view -> mDialogAccountList.cancel());
    }

    /**
     * Show Category list of divers list types.
     */
    public void showCategoryListDialog() {

        mDataHolderExpenseCategoryList = mySQLiteHelper.getCategoryList();

        // The category dialog is set up like the account dialog: no title, transparent background,
        // full screen, anchored at the bottom.
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_export_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();

        final ImageView mImageViewClose = mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        final ImageView mImageViewSave = mDialogCategoryList.findViewById(R.id.d_categories_imageview_save);
        final ImageView mImageViewSelectAll = mDialogCategoryList.findViewById(R.id.d_categories_imageview_select_all);

        final TextView mTextViewExpenseType = mDialogCategoryList.findViewById(R.id.f_categories_textview_expense);
        final TextView mTextViewIncomeType = mDialogCategoryList.findViewById(R.id.f_categories_textview_income);

        // One list view shows either the expense or the income adapter, swapped by the two type
        // labels.
        final ListView categoryListview = mDialogCategoryList.findViewById(R.id.d_categories_listview);
        final EditText mEditTextSearch = mDialogCategoryList.findViewById(R.id.d_export_category_edittext_search);

        mActivity.setRippleEffect(mImageViewClose);
        mActivity.setRippleEffect(mImageViewSave);

        //======================== Expense List =========================

        mStringCateType = mySQLiteHelper.KEY_IS_EXPENSE;
        // Each opening starts on the expense list, whichever type was showing when the dialog last
        // closed.
        mCategoryExpenseListAdapter = new CategoryExpenseListAdapter();
        categoryListview.setAdapter(mCategoryExpenseListAdapter);
        // This sets the select-all icon and isAllSelectCate to match the current checks before
        // any tap.
        checkAllSelection(mImageViewSelectAll);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The search text goes to the adapter of the type now showing, chosen by
                // mStringCateType.
                if (mStringCateType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    mCategoryExpenseListAdapter.filter(editable.toString());
                } else {
                    mCategoryIncomeListAdapter.filter(editable.toString());
                }
            }
        });

        mImageViewSelectAll.setOnClickListener(view -> {

            // Clearing the search first restores the shown list of the current type through the
            // text watcher.
            mEditTextSearch.setText("");
            // loadCategories rewrites mStringCategoryIds with every id, so the previous value is
            // kept and put back; only the save button commits check marks.
            String savedCategoryIds = mStringCategoryIds;

            // Same toggle as for accounts: the flag is true while not all categories are checked,
            // so a tap from that state reloads every income and expense category as checked.
            if (isAllSelectCate = !isAllSelectCate) {
                mImageViewSelectAll.setImageResource(R.drawable.icon_unchecked);
                loadCategories("FALSE");
            } else {
                mImageViewSelectAll.setImageResource(R.drawable.icon_checked);
                loadCategories("TRUE");
            }
            mStringCategoryIds = savedCategoryIds;

            // loadCategories replaced both list pairs, so a new adapter is set for the type on
            // screen; the other type gets a new adapter when its label is tapped.
            if (mStringCateType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                mCategoryExpenseListAdapter = new CategoryExpenseListAdapter();
                categoryListview.setAdapter(mCategoryExpenseListAdapter);
            } else {
                mCategoryIncomeListAdapter = new CategoryIncomeListAdapter();
                categoryListview.setAdapter(mCategoryIncomeListAdapter);
            }
        });

        /*Change Category type as Income*/
        mTextViewIncomeType.setOnClickListener(view -> {

            // The search is cleared while mStringCateType still names the type being left, so the
            // watcher restores that type's full list before the switch.
            mEditTextSearch.setText("");
            mStringCateType = mySQLiteHelper.KEY_IS_INCOME;
            // The active type is shown at full opacity and the other dimmed.
            mTextViewIncomeType.setAlpha(1.0f);
            mTextViewExpenseType.setAlpha(0.2f);
            // A new adapter is made for income; it reads the income field directly.
            mCategoryIncomeListAdapter = new CategoryIncomeListAdapter();
            categoryListview.setAdapter(mCategoryIncomeListAdapter);
        });

        /*Change Category type as Expense*/
        mTextViewExpenseType.setOnClickListener(view -> {

            // Same order for the switch back: the income list is restored first, then expense is
            // shown.
            mEditTextSearch.setText("");
            mStringCateType = mySQLiteHelper.KEY_IS_EXPENSE;
            mTextViewIncomeType.setAlpha(0.2f);
            mTextViewExpenseType.setAlpha(1.0f);
            mCategoryExpenseListAdapter = new CategoryExpenseListAdapter();
            categoryListview.setAdapter(mCategoryExpenseListAdapter);
        });

        /*Change Category Selected Status*/
        categoryListview.setOnItemClickListener((adapterView, view, i, l) -> {

            // Position i indexes the list for the type on screen; toggles reach the master list
            // through the shared objects.
            if (mStringCateType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                if (mCategoryParsersExpense.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {
                    mCategoryParsersExpense.get(i).setIs_checked("FALSE");
                } else {
                    mCategoryParsersExpense.get(i).setIs_checked("TRUE");
                }
                mCategoryExpenseListAdapter.notifyDataSetChanged();
            } else {
                if (mCategoryParsersIncome.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {
                    mCategoryParsersIncome.get(i).setIs_checked("FALSE");
                } else {
                    mCategoryParsersIncome.get(i).setIs_checked("TRUE");
                }
                mCategoryIncomeListAdapter.notifyDataSetChanged();
            }

            // After any toggle the select-all icon and flag are recomputed over both types.
            checkAllSelection(mImageViewSelectAll);
        });

        // Save builds a new id list from scratch, so ids unchecked since the last save are
        // dropped.
        mImageViewSave.setOnClickListener(view -> {

            /*Fill Category id list which one selected.*/
            mCategoryIds = new ArrayList<>();

            // The full lists are read, so an active search does not narrow what is saved.
            // Income ids are collected first, then expense ids.
            for (int i = 0; i < mCategoryParsersIncomeSearch.size(); i++) {

                if (mCategoryParsersIncomeSearch.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {

                    CategoryParser categoryParser = new CategoryParser();
                    categoryParser.setCategory_id(mCategoryParsersIncomeSearch.get(i).getCategory_id());
                    mCategoryIds.add(categoryParser);
                }
            }

            // Expense ids are appended after all income ids.
            for (int i = 0; i < mCategoryParsersExpenseSearch.size(); i++) {

                if (mCategoryParsersExpenseSearch.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {

                    CategoryParser categoryParser = new CategoryParser();
                    categoryParser.setCategory_id(mCategoryParsersExpenseSearch.get(i).getCategory_id());
                    mCategoryIds.add(categoryParser);
                }
            }

            /*Set text view text as All when all categories selected.*/
            DataHolder dataHolder = mySQLiteHelper.getCategoryList();
            // This is compared with the whole category table, so "All" appears only when every
            // category is checked.
            if (dataHolder.getRow().size() == mCategoryIds.size()) {
                // Example: with 20 categories in the table and 20 checked the label is All; with 5
                // checked it reads multiple categories; with none, no categories.
                mTextViewCategories.setText(R.string.lbl_all);
            } else if (mCategoryIds.size() > 0) {
                mTextViewCategories.setText(R.string.lbl_multiple_categories);
            } else {
                mTextViewCategories.setText(R.string.lbl_no_categories);
            }

            /*Pass Category id as String to load data from transactions table*/
            StringBuilder stringBuilder = new StringBuilder();
            // Ids are joined with no trailing comma, income ids first, for example "12,4,9".
            for (int counter = 0; counter < mCategoryIds.size(); counter++) {
                stringBuilder.append(mCategoryIds.get(counter).getCategory_id());
                if (counter != mCategoryIds.size() - 1)
                    stringBuilder.append(",");
            }

            if (stringBuilder.length() > 0) {
                mStringCategoryIds = stringBuilder.toString();
            } else {
                // An empty selection stores an empty string, so the export button shows the
                // category validation message.
                mStringCategoryIds = "";
            }
            mDialogCategoryList.cancel();
        });

        mImageViewClose.setOnClickListener(view -> mDialogCategoryList.cancel());
    }

    /**
     * Check All Categories Selected or not
     *
     * @param mImageViewSelectAll Object of select all category
     */
    private void checkAllSelection(ImageView mImageViewSelectAll) {

        // The total is the size of the whole category table, compared with the checked count over
        // both shown lists.
        DataHolder dataHolder = mySQLiteHelper.getCategoryList();
        int selectedCount = 0;
        // Counting runs over the shown lists, which a search may have narrowed, so while filtered
        // the count can fall short of the table size even when every visible row is checked.
        for (int counter = 0; counter < mCategoryParsersIncome.size(); counter++) {
            if (mCategoryParsersIncome.get(counter).getIs_checked().equalsIgnoreCase("TRUE"))
                selectedCount++;
        }

        for (int counter = 0; counter < mCategoryParsersExpense.size(); counter++) {
            if (mCategoryParsersExpense.get(counter).getIs_checked().equalsIgnoreCase("TRUE"))
                selectedCount++;
        }

        // Example: a table of 20 with 20 checked gives the checked icon and a false flag; 19
        // checked gives the unchecked icon and a true flag, so the next tap checks everything.
        if (dataHolder.getRow().size() == selectedCount) {
            mImageViewSelectAll.setImageResource(R.drawable.icon_checked);
            isAllSelectCate = false;
        } else {
            mImageViewSelectAll.setImageResource(R.drawable.icon_unchecked);
            isAllSelectCate = true;
        }
    }

    /**
     * Check All Accounts Selected or not
     *
     * @param mImageViewSelectAll Object of select all account
     */
    private void checkAllSelectionAccount(ImageView mImageViewSelectAll) {

        // Same rule for accounts: checked rows in the shown account list are counted against the
        // full account table.
        DataHolder dataHolder = mySQLiteHelper.getAccountList();
        int selectedCount = 0;
        for (int counter = 0; counter < mAccountParserArrayList.size(); counter++) {
            if (mAccountParserArrayList.get(counter).getIs_checked().equalsIgnoreCase("TRUE"))
                selectedCount++;
        }

        // With 3 accounts in the table and all 3 checked, the icon shows checked and the flag
        // becomes false, so the next select-all tap clears them.
        if (dataHolder.getRow().size() == selectedCount) {
            mImageViewSelectAll.setImageResource(R.drawable.icon_checked);
            isAllSelectAccount = false;
        } else {
            mImageViewSelectAll.setImageResource(R.drawable.icon_unchecked);
            isAllSelectAccount = true;
        }
    }


    /**************************
     * Holder for managing the list view inflation.
     **************************/
    public static class ViewHolder {

        /**
         * One holder class serves both row layouts: category rows fill the name and three images,
         * account rows fill the two texts and two images, leaving the rest null.
         */
        TextView mTextViewCatName;
        TextView mTextViewAccName, mTextViewAccountType;
        ImageView mImageViewIcon, mImageViewAdd, mImageViewMainIcon;
    }

    /**************************
     * Adapter class extends with BaseAdapter.
     * It is used for generating the category wise information.
     ***************************/
    public class CategoryIncomeListAdapter extends BaseAdapter {

        /**
         * Holds the holder of the row last bound; each getView call resets it before use.
         */
        ViewHolder mViewHolder;

        /**
         * Returns the category size
         */
        @Override
        public int getCount() {
            // Counts the shown income list, which filter rebuilds, so the list view follows the
            // search text.
            return mCategoryParsersIncome.size();
        }

        @Override
        public Object getItem(int i) {
            // The click handler indexes the parser lists directly, so no item object or id is
            // needed.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * This method is called when every list view item is created.
         *
         * @param position    Index of list view item.
         * @param convertView If the view is not inflated than this view would be null otherwise already instantiated view.
         * @param viewGroup   parent of list view
         * @return view of the particular index.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup viewGroup) {

            // A recycled row keeps its holder in the view tag, so lookups by id happen once per
            // inflated row.
            if (convertView == null) {
                // Inflated with a null parent, so the row root's layout parameters are not
                // resolved against the list view.
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_budget_category, null);
                mViewHolder = new ViewHolder();

                mViewHolder.mTextViewCatName = (TextView) convertView.findViewById(R.id.r_category_textview_name);
                mViewHolder.mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_icon);
                mViewHolder.mImageViewMainIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_main_icon);
                mViewHolder.mImageViewAdd = (ImageView) convertView.findViewById(R.id.r_category_imageview_checked);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            /** Set the Category name */
            mViewHolder.mTextViewCatName.setText(mCategoryParsersIncome.get(position).getCategory_name());

            // A super category id of "0" marks a top-level category, whose main icon is removed; a
            // child row keeps an invisible icon that still takes its space, so the two kinds of
            // row are laid out differently.
            if (mCategoryParsersIncome.get(position).getSuper_cat_id().equals("0")) {
                mViewHolder.mImageViewMainIcon.setVisibility(View.GONE);
            } else {
                mViewHolder.mImageViewMainIcon.setVisibility(View.INVISIBLE);
            }

            // The check image follows the row's is_checked text, compared ignoring case.
            if (mCategoryParsersIncome.get(position).getIs_checked().equalsIgnoreCase("TRUE")) {
                mViewHolder.mImageViewAdd.setImageResource(R.drawable.icon_checked);
            } else {
                mViewHolder.mImageViewAdd.setImageResource(R.drawable.icon_unchecked);
            }

            /** Set the Category icon */
            Drawable unwrappedDrawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mCategoryParsersIncome.get(position).getType_icon())]);
            // The glyph is tinted white with SRC_ATOP; its index comes from type_icon parsed as an
            // int, which must be a valid position in defaultCategoriesIcons.
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setImageDrawable(unwrappedDrawable);

            Drawable shape = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // The circle behind the glyph takes the category's icon_bg colour; Color.parseColor
            // throws IllegalArgumentException for a string it cannot read.
            shape.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mCategoryParsersIncome.get(position).getIcon_bg()), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(shape);

            return convertView;
        }

        /**
         * Filter Category List on the basis of search text
         *
         * @param charText search text
         */
        public void filter(String charText) {

            // Matching is a case-insensitive substring test in the default locale; for example
            // "foo" matches "Food" and "Seafood".
            charText = charText.toLowerCase(Locale.getDefault());
            // The shown list is cleared and refilled from the master list in its stored order, so
            // parents and children keep their loaded order.
            mCategoryParsersIncome.clear();
            if (charText.length() == 0) {
                mCategoryParsersIncome.addAll(mCategoryParsersIncomeSearch);
            } else {
                for (CategoryParser wp : mCategoryParsersIncomeSearch) {
                    if (wp.getCategory_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mCategoryParsersIncome.add(wp);
                    }
                }
            }
            // Redraws the list from the refilled shown list.
            notifyDataSetChanged();
        }
    }

    /**************************
     * Adapter class extends with BaseAdapter.
     * It is used for generating the category wise information.
     ***************************/
    public class CategoryExpenseListAdapter extends BaseAdapter {

        ViewHolder mViewHolder;

        /**
         * Returns the category size
         */
        @Override
        public int getCount() {
            // Counts the shown expense list, the one this adapter's filter rebuilds.
            return mCategoryParsersExpense.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * This method is called when every list view item is created.
         *
         * @param position    Index of list view item.
         * @param convertView If the view is not inflated than this view would be null otherwise already instantiated view.
         * @param viewGroup   parent of list view
         * @return view of the particular index.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup viewGroup) {

            // Row binding matches the income adapter, reading the expense list instead.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_budget_category, null);
                mViewHolder = new ViewHolder();

                mViewHolder.mTextViewCatName = (TextView) convertView.findViewById(R.id.r_category_textview_name);
                mViewHolder.mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_icon);
                mViewHolder.mImageViewMainIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_main_icon);
                mViewHolder.mImageViewAdd = (ImageView) convertView.findViewById(R.id.r_category_imageview_checked);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            /** Set the Category name */
            mViewHolder.mTextViewCatName.setText(mCategoryParsersExpense.get(position).getCategory_name());

            // Top-level rows drop the main icon entirely; child rows keep its space.
            if (mCategoryParsersExpense.get(position).getSuper_cat_id().equals("0")) {
                mViewHolder.mImageViewMainIcon.setVisibility(View.GONE);
            } else {
                mViewHolder.mImageViewMainIcon.setVisibility(View.INVISIBLE);
            }

            // The check image follows is_checked, compared ignoring case.
            if (mCategoryParsersExpense.get(position).getIs_checked().equalsIgnoreCase("TRUE")) {
                mViewHolder.mImageViewAdd.setImageResource(R.drawable.icon_checked);
            } else {
                mViewHolder.mImageViewAdd.setImageResource(R.drawable.icon_unchecked);
            }

            /** Set the Category icon */
            Drawable unwrappedDrawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mCategoryParsersExpense.get(position).getType_icon())]);
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setImageDrawable(unwrappedDrawable);

            Drawable shape = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // The background circle takes the expense category's icon_bg colour.
            shape.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mCategoryParsersExpense.get(position).getIcon_bg()), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(shape);

            return convertView;
        }

        /**
         * Filter Category List on the basis of search text
         *
         * @param charText search text
         */
        public void filter(String charText) {

            // An empty search restores the whole expense master list; otherwise only names
            // containing the lowered text stay.
            charText = charText.toLowerCase(Locale.getDefault());
            mCategoryParsersExpense.clear();

            if (charText.length() == 0) {
                mCategoryParsersExpense.addAll(mCategoryParsersExpenseSearch);
            } else {
                for (CategoryParser wp : mCategoryParsersExpenseSearch) {
                    if (wp.getCategory_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mCategoryParsersExpense.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**************************
     * Adapter class extends with BaseAdapter.
     * It is used for generating the account wise information.
     ***************************/
    public class AccountListAdapter extends BaseAdapter {

        ViewHolder mViewHolder;

        /**
         * Returns the account size
         */
        @Override
        public int getCount() {
            // Counts the shown account list, which both filter and loadAccounts replace.
            return mAccountParserArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * This method is called when every list view item is created.
         *
         * @param position    Index of list view item.
         * @param convertView If the view is not inflated than this view would be null otherwise already instantiated view.
         * @param viewGroup   parent of list view
         * @return view of the particular index.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_account_export_dialog, null);

                mViewHolder.mTextViewAccName = (TextView) convertView.findViewById(R.id.r_account_textview_account_name);
                mViewHolder.mTextViewAccountType = (TextView) convertView.findViewById(R.id.r_account_textview_account_type);
                mViewHolder.mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_account_imageview_icon);
                mViewHolder.mImageViewAdd = (ImageView) convertView.findViewById(R.id.r_account_imageview_add);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            /** Set the Account name and Account Type */
            mViewHolder.mTextViewAccName.setText(mAccountParserArrayList.get(position).getAcc_name());
            mViewHolder.mTextViewAccountType.setText(mAccountParserArrayList.get(position).getType_name());


            /** Set the Account icon */
            Drawable unwrappedDrawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mAccountParserArrayList.get(position).getType_icon())]);
            // The account glyph comes from the category icon array, indexed by the account type's
            // icon number parsed as an int.
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setImageDrawable(unwrappedDrawable);

            Drawable shape = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // The background circle takes the account colour, parsed by Color.parseColor.
            shape.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mAccountParserArrayList.get(position).getAcc_color()), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(shape);

            // The check image follows is_checked, compared ignoring case.
            if (mAccountParserArrayList.get(position).getIs_checked().equalsIgnoreCase("TRUE")) {
                mViewHolder.mImageViewAdd.setImageResource(R.drawable.icon_checked);
            } else {
                mViewHolder.mImageViewAdd.setImageResource(R.drawable.icon_unchecked);
            }

            return convertView;
        }

        /**
         * Filter Account List on the basis of search text
         *
         * @param charText search text
         */
        void filter(String charText) {

            // Matching uses the account name only, not the type name, lowered in the default
            // locale.
            charText = charText.toLowerCase(Locale.getDefault());
            mAccountParserArrayList.clear();

            if (charText.length() == 0) {
                mAccountParserArrayList.addAll(mAccountParserArraySearch);
            } else {
                for (AccountParser wp : mAccountParserArraySearch) {
                    if (wp.getAcc_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mAccountParserArrayList.add(wp);
                    }
                }
            }
            // Redraws the rows from the refilled shown list.
            notifyDataSetChanged();
        }
    }
}
