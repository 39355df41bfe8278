/*
 * Edits the amount of one stored budget through an on-screen calculator panel in place of the
 * system keyboard. onCreate reads the budget id from the intent, finds the views, attaches the
 * calculator to the amount field, then calls setData. setData loads the budget row and shows its
 * category, currency, amount and icon. Saving requires a non-blank amount above 0 and updates that
 * budget row. Before finishing it returns RESULT_OK with the launching intent. The overridden
 * slideUp and slideDown show and hide the panel; back and resume hide it.
 */
package com.garvovo.expania.activities;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.views.CustomCalculatorView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

public class EditBudgetItemActivity extends BaseFragmentActivity implements View.OnClickListener {

    //Instance
    private BaseFragmentActivity mActivity;


    /*==========================================
     * Widgets
     *==========================================*/
    private ImageView mImageViewClose, mImageViewSave, mImageViewIcon;
    private TextView mTextViewCategory, mTextViewCurrency;
    /**
     * Holds the amount text; the system keyboard is hidden for it and input comes from
     * mCustomCalculatorView.
     */
    private EditText mEditTextAmount;


    /*==========================================
     * Variables
     *==========================================*/
    private String mStringBudgetId = "";
    /**
     * The sync id read from the loaded row in setData and written back unchanged on save.
     */
    private String mStringS_Id = "";
    private CustomCalculatorView mCustomCalculatorView;


    /*==========================================
     * Database
     *==========================================*/
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Filled by setData; save reads the category id from row 0, so setData must have run and found
     * the budget.
     */
    private DataHolder mDataHolderBudgetDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_budget_item);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.EDIT_BUDGET_ACTIVITY);

        //Initialization
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        //Get Data
        mStringBudgetId = getIntent().getStringExtra(getString(R.string.int_budget_id));

        // showCalculator needs the views from getWidgetReference, and setData must load the row
        // before any save.
        getWidgetReference();
        registerClickEvent();
        showCalculator();
        setData();

    }

    private void getWidgetReference() {

        mImageViewClose = findViewById(R.id.a_edit_budgets_imageview_close);
        mImageViewSave = findViewById(R.id.a_edit_budgets_imageview_save);

        mImageViewIcon = findViewById(R.id.r_edit_budgets_imageview_icon);
        mTextViewCategory = findViewById(R.id.r_edit_budgets_textview_cat_name);
        mTextViewCurrency = findViewById(R.id.r_edit_budgets_textview_currency);
        mEditTextAmount = findViewById(R.id.r_edit_budgets_edittext_amount);
        mCustomCalculatorView = findViewById(R.id.a_calendar_view);
    }

    private void registerClickEvent() {

        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);

        // A view keeps one focus listener, so the identical listener set in showCalculator
        // replaces this one.
        mEditTextAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mActivity.hideKeyboard(mEditTextAmount);
                slideUp(mCustomCalculatorView);
            }else {
                slideDown(mCustomCalculatorView);
            }
        });

    }

    @Override
    public void onClick(View v) {

        if (v == mImageViewClose) {

            finish();

        } else if (v == mImageViewSave) {

            String stringAmount = mEditTextAmount.getText().toString().trim();
            // The amount is parsed only after validateAmountBlankField returns true.
            if(mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount))) {

                // Zero or a negative amount shows the budget validation dialog and writes nothing.
                if (Double.parseDouble(stringAmount) > 0) {

                    ContentValues contentValues = new ContentValues();
                    // The amount is stored as the trimmed text, for example "12.50", not as a
                    // number.
                    contentValues.put(mySQLiteHelper.KEY_AMOUNT, stringAmount);
                    contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mDataHolderBudgetDetail.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID));
                    contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                    // The three flags are stored as the string "FALSE", not as booleans.
                    contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
                    // The insert date is kept; the last sync time is overwritten with the moment
                    // of saving.
                    contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());


                    // Only the row whose budget id equals mStringBudgetId is updated; the id goes
                    // in as a bound argument.
                    mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_BUDGET, contentValues, mySQLiteHelper.KEY_BUDGET_ID + " = ?", new String[]{String.valueOf(mStringBudgetId)});

                    setResult(RESULT_OK, getIntent());
                    finish();

                } else {

                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_budget_amount), false);

                }
            }
        }
    }

    private void setData() {
        //Get Budget Details
        mDataHolderBudgetDetail = mySQLiteHelper.getBudgetDetails(mStringBudgetId);

        //Set Data
        String budgetCategoryName = mDataHolderBudgetDetail.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
        mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), budgetCategoryName));
        mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());
        // This column is read by the literal name "sync_id", not by a key constant.
        mStringS_Id = mDataHolderBudgetDetail.getRow().get(0).get("sync_id");
        double dbAmount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderBudgetDetail.getRow().get(0).get(mySQLiteHelper.KEY_AMOUNT)));
        // Locale.US symbols keep a dot as the separator, for example 7.5 becomes "07.50", which
        // Double.parseDouble accepts on save.
        mEditTextAmount.setText(new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(dbAmount));
        // "00.00" has no grouping, so the default-locale text has the same length as the US text
        // and the cursor lands at the end.
        mEditTextAmount.setSelection(new DecimalFormat("00.00").format(dbAmount).length());

        //Puts icon and background
        Drawable categoryIcon = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderBudgetDetail.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
        categoryIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
        mImageViewIcon.setImageDrawable(categoryIcon);

        Drawable categoryIconBG = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
        categoryIconBG.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderBudgetDetail.getRow().get(0).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
        mImageViewIcon.setBackground(categoryIconBG);

    }

    private void showCalculator() {
        // The calculator gets the field's input connection and the field itself so that its keys
        // edit this EditText.
        InputConnection ic = mEditTextAmount.onCreateInputConnection(new EditorInfo());
        mCustomCalculatorView.setInputConnection(ic);
        mCustomCalculatorView.setEdittext(mEditTextAmount);

        mActivity.hideKeyboard(mEditTextAmount);

        // Returning false lets the EditText still handle the touch; the cursor is also moved to
        // the end of the text.
        mEditTextAmount.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setCursorVisible(true);
            slideUp(mCustomCalculatorView);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });

        mTextViewCurrency.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });

        mEditTextAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mActivity.hideKeyboard(mEditTextAmount);
                slideUp(mCustomCalculatorView);
            }else {
                slideDown(mCustomCalculatorView);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, back only hides it and clears focus; the screen closes on the
        // next press.
        if(mCustomCalculatorView.getVisibility() == View.VISIBLE){
            slideDown(mCustomCalculatorView);
            mEditTextAmount.clearFocus();
        }else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts with the panel hidden.
        slideDown(mCustomCalculatorView);
    }

    @Override
    public void slideUp(View view){
        // If the field had focus, clearing it fires the focus listener with false, which calls
        // slideDown. Because the panel is made visible afterwards, it ends up shown.
        mEditTextAmount.clearFocus();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void slideDown(View view){
        // The view argument is ignored; only mCustomCalculatorView is hidden, and nothing happens
        // when it is already hidden.
        if(mCustomCalculatorView.getVisibility() == View.VISIBLE) {
            mEditTextAmount.clearFocus();
            mEditTextAmount.setCursorVisible(false);
            mCustomCalculatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean b) {

    }

    @Override
    public void setHeaderTitle(int id) {

    }

}
