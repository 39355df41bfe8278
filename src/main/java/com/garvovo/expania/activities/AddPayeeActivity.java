/*
 * Lets the user create a new payee or edit an existing one, and stores the name, phone, website,
 * note and a chosen category in the payee table. onCreate finds the widgets, wires the clicks and
 * loads the default expense category before setDataForEdit runs. When the intent carries a payee
 * id, that stored row then replaces those defaults. The income and expense toggles, the category
 * picker dialog and the result from AddCategoryActivity all write the shared fields mStringTypeId
 * and mStringCatType, which insertData later saves. Saving marks the row as not synced and closes
 * the screen with RESULT_OK.
 */
package com.garvovo.expania.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;
import com.garvovo.expania.adapters.CategoryListAdapter;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.InterfaceListItemClick;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Objects;

public class AddPayeeActivity extends BaseFragmentActivity implements View.OnClickListener, InterfaceListItemClick {
    private BaseFragmentActivity mActivity;

    private MySQLiteHelper mySQLiteHelper;

    // widget
    private TextView mTextViewTitle;
    private EditText mEditTextPayeeName;
    private EditText mEditTextPhone;
    private EditText mEditTextWebsite;
    private EditText mEditTextNote;

    private ImageView mImageViewClose;
    private ImageView mImageViewSave;
    private AppCompatTextView mTextViewIncome;
    private AppCompatTextView mTextViewExpense;
    private TextView mTextViewType;

    // variable
    private boolean isEdit = false;
    /**
     * Non-empty only in edit mode; it comes from the launching intent and selects the row that is
     * updated on save.
     */
    private String mStringPayeeId = "";
    /**
     * Category id saved as KEY_CATEGORY_ID. registerClickEvent replaces this initial value with
     * the app's default expense category before the screen is shown.
     */
    private String mStringTypeId = "31";
    /**
     * Holds the income or the expense type constant. It decides which categories the picker lists,
     * which toggle is highlighted and the extra passed to AddCategoryActivity.
     */
    private String mStringCatType = "is_expense";
    /**
     * Copied from the stored row when editing and written back on save; it stays empty for a new
     * payee.
     */
    private String mStringS_Id = "";

    /**
     * Kept as a field so that onItemClick, which the adapter invokes, can close the dialog after a
     * selection.
     */
    private Dialog mDialogCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payee);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ADD_PAYEE_ACTIVITY);

        // object
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Order matters: widgets must be found before listeners are attached and defaults are
        // shown. registerClickEvent loads the default expense category first so that
        // setDataForEdit can overwrite it for an existing payee.
        getWidgetReference();
        registerClickEvent();
        setDataForEdit();
    }

    /**
     * Runs only when the intent carries a non-empty payee id. It reads row 0 of the payee lookup
     * and row 0 of the lookup for that payee's category, so both records must exist. A missing
     * extra leaves the screen in add mode with the defaults.
     */
    private void setDataForEdit() {
        mStringPayeeId = getIntent().getStringExtra(getString(R.string.int_payee_id));
        if (null != mStringPayeeId && !mStringPayeeId.isEmpty()) {
            // edit payee
            isEdit = true;
            mTextViewTitle.setText(R.string.title_edit_payee);
            DataHolder payeeDetails = mySQLiteHelper.getPayeeDetails(mStringPayeeId);
            mEditTextPayeeName.setText(payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
            // Puts the cursor after the loaded name; requireNonNull throws if the stored name is
            // null.
            mEditTextPayeeName.setSelection(Objects.requireNonNull(payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME)).length());
            mEditTextPhone.setText(payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_PHONE));
            mEditTextWebsite.setText(payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_WEBSITE));
            mEditTextNote.setText(payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_NOTE));

            // set category data
            mStringTypeId = payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);
            mStringS_Id = payeeDetails.getRow().get(0).get(mySQLiteHelper.KEY_S_ID);
            DataHolder dataHolderCat = mySQLiteHelper.getCategoryDetails(mStringTypeId);
            mTextViewType.setText(dataHolderCat.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));

            mStringCatType = dataHolderCat.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_TYPE);
            // Only an income category calls setBalanceType here; for an expense category the
            // toggles keep the state they already had.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                setBalanceType();
            }

        }
    }

    private void getWidgetReference() {
        mTextViewTitle = findViewById(R.id.a_add_payee_textview_title);
        mEditTextPayeeName = findViewById(R.id.a_add_payee_edittext_payee_name);
        mEditTextPhone = findViewById(R.id.a_add_payee_edittext_phone);
        mEditTextWebsite = findViewById(R.id.a_add_payee_edittext_website);
        mEditTextNote = findViewById(R.id.a_add_payee_edittext_note);

        mImageViewClose = findViewById(R.id.a_add_payee_imageview_close);
        mImageViewSave = findViewById(R.id.a_add_payee_imageview_save);
        mTextViewIncome = findViewById(R.id.a_add_payee_imageview_plus);
        mTextViewExpense = findViewById(R.id.a_add_payee_imageview_minus);
        mTextViewType = findViewById(R.id.a_add_payee_textview_type);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mTextViewIncome.setOnClickListener(this);
        mTextViewExpense.setOnClickListener(this);
        mTextViewType.setOnClickListener(this);

        // load default type
        DataHolder dataHolderCat = mySQLiteHelper.getCategoryDetails(mActivity.getMyApplication().getDefaultExpenseCategory());
        mTextViewType.setText(dataHolderCat.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));
        mStringTypeId = mActivity.getMyApplication().getDefaultExpenseCategory();
    }

    @Override
    public void onClick(View v) {
        mActivity.HideKeyboard(v);
        if (v == mImageViewClose) {
            finish();
        } else if (v == mImageViewSave) {
            insertData();
        } else if (v == mTextViewIncome) {
            DataHolder dataHolderCat = mySQLiteHelper.getCategoryDetails(mActivity.getMyApplication().getDefaultIncomeCategory());
            mTextViewType.setText(dataHolderCat.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            mStringTypeId = mActivity.getMyApplication().getDefaultIncomeCategory();
            // set type
            mStringCatType = mySQLiteHelper.KEY_IS_INCOME;
            setBalanceType();
            mEditTextPayeeName.setHint(getString(R.string.hint_payer_name));
        } else if (v == mTextViewExpense) {
            DataHolder dataHolderCat = mySQLiteHelper.getCategoryDetails(mActivity.getMyApplication().getDefaultExpenseCategory());
            mTextViewType.setText(dataHolderCat.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            mStringTypeId = mActivity.getMyApplication().getDefaultExpenseCategory();
            // set type
            mStringCatType = mySQLiteHelper.KEY_IS_EXPENSE;
            setBalanceType();
            mEditTextPayeeName.setHint(getString(R.string.hint_payee_name));
        } else if (v == mTextViewType) {
            showCategoryListDialog();
        }
    }

    /**
     * Saves the trimmed text of the four fields, but only if validateBlankField accepts the name;
     * otherwise nothing is written and the screen stays open. When editing payee id "7", it
     * updates the row matched by "KEY_PAYEE_ID = ?" with the argument "7". A new payee is added as
     * a new row instead.
     */
    private void insertData() {
        String stringName = mEditTextPayeeName.getText().toString().trim();
        String stringPhone = mEditTextPhone.getText().toString().trim();
        String stringWebsite = mEditTextWebsite.getText().toString().trim();
        String stringNote = mEditTextNote.getText().toString().trim();

        // validation
        if (mActivity.getAppAlertDialog().validateBlankField(mEditTextPayeeName, getString(R.string.validation_payee_name))) {
            ContentValues values = new ContentValues();
            values.put(mySQLiteHelper.KEY_PAYEE_NAME, stringName);
            values.put(mySQLiteHelper.KEY_PHONE, stringPhone);
            values.put(mySQLiteHelper.KEY_WEBSITE, stringWebsite);
            values.put(mySQLiteHelper.KEY_NOTE, stringNote);
            values.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringTypeId);
            values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());

            // Both insert and edit reset these flags to "FALSE" and stamp the sync time with now;
            // the insert date is only set for a new payee.
            values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            values.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);

            // Only an insert supplies the insert date; an edit passes no new value for it. The
            // last sync time is set from the current clock in both cases.
            if (!isEdit) {
                values.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
            }
            values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());


            if (isEdit) {
                mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_PAYEE, values, mySQLiteHelper.KEY_PAYEE_ID + " = ?", new String[]{String.valueOf(mStringPayeeId)});
            } else {
                mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_PAYEE, values);
            }
            // Hands the launching intent back with RESULT_OK so the caller can tell that a payee
            // was saved.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Full opacity marks the active type and half opacity the other one. Any value other than the
     * income constant, compared without regard to case, counts as expense.
     */
    private void setBalanceType() {
        if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            mTextViewIncome.setAlpha(1);
            mTextViewExpense.setAlpha(0.5f);
        } else {
            mTextViewIncome.setAlpha(0.5f);
            mTextViewExpense.setAlpha(1);
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom that lists the categories of the current
     * mStringCatType. A selection comes back through onItemClick, because this activity is set as
     * the adapter's listener.
     */
    public void showCategoryListDialog() {
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_categories);
        mDialogCategoryList.setCancelable(true);

        Window window = mDialogCategoryList.getWindow();
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();

        EditText editTextSearch = mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);
        FloatingActionButton mFloatingActionButtonButtonAdd = mDialogCategoryList.findViewById(R.id.fabAddCategory);
        ImageView imageViewClose = mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        AnimatedExpandableListView expandableList = mDialogCategoryList.findViewById(R.id.expandableList);

        mActivity.setRippleEffect(imageViewClose);

        // An empty search string loads the unfiltered list for the current type.
        ArrayList<SyncCategoryParser> arrayListCategory = mActivity.loadCustomCategory(mStringCatType, "");
        CategoryListAdapter listAdapter = new CategoryListAdapter(this, arrayListCategory, mySQLiteHelper, false);
        expandableList.setAdapter(listAdapter);
        listAdapter.interfaceListItemClick = this;

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change runs a new query with the whole search text and replaces the
                // adapter rather than filtering in place. The listener therefore has to be set
                // again on each new adapter.
                ArrayList<SyncCategoryParser> arrayListCategory1 = mActivity.loadCustomCategory(mStringCatType, s.toString());
                CategoryListAdapter listAdapter1 = new CategoryListAdapter(AddPayeeActivity.this, arrayListCategory1, mySQLiteHelper, false);
                expandableList.setAdapter(listAdapter1);
                listAdapter1.interfaceListItemClick = AddPayeeActivity.this;
            }
        });

        // Starts AddCategoryActivity for the current type and closes the picker; the new category
        // comes back through onActivityResult, not onItemClick.
        mFloatingActionButtonButtonAdd.setOnClickListener(v -> {
            Intent addCatIntent = new Intent(AddPayeeActivity.this, AddCategoryActivity.class);
            addCatIntent.putExtra(getString(R.string.bundle_from), mStringCatType);
            startActivityForResult(addCatIntent, StaticData.REQUEST_ADD_CATEGORY);
            mDialogCategoryList.cancel();
        });

        imageViewClose.setOnClickListener(v -> mDialogCategoryList.cancel());

    }

    /**
     * Accepts only a category whose is_hide value is "FALSE"; any other click leaves the selection
     * and the dialog unchanged. For a sub-category (super_cat_id not "0"), the label becomes
     * "Parent : Child", for example "Food : Groceries". The parent name is read raw from row 0 of
     * its category lookup, and only the child name goes through replaceCategoryName.
     */
    @Override
    public void onItemClick(SyncCategoryParser model, int position, String from) {
        if ((model.isIs_hide().equals("FALSE")
                || model.isIs_hide().isEmpty()) && model.isIs_hide().equals("FALSE")) {
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mStringTypeId = String.valueOf(model.getCategory_id());
            } else {
                mStringTypeId = String.valueOf(model.getCategory_id());
            }
            mTextViewType.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), model.getCategory_name()));

            if (!model.getSuper_cat_id().equals("0")){
                DataHolder dataHolderCatSuper = mySQLiteHelper.getCategoryDetails(model.getSuper_cat_id());
                String catType = dataHolderCatSuper.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
                mTextViewType.setText(catType + " : " + StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), model.getCategory_name()));
            }

            mDialogCategoryList.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add-category result changes the selection. The id and the display name
        // come from the returned intent's extras, and mStringCatType is left as it was.
        if (requestCode == StaticData.REQUEST_ADD_CATEGORY && resultCode == RESULT_OK) {
            mStringTypeId = data.getStringExtra(getString(R.string.int_type_id));
            mTextViewType.setText(data.getStringExtra(getString(R.string.int_type_name)));
        }

    }

    /**
     * Both base-class hooks are left empty in this activity.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {
        // No Code
    }

    @Override
    public void setHeaderTitle(int title) {
        // No Code
    }
}
