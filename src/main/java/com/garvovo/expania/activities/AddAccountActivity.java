/*
 * Creates a new account row or edits an existing one, with its name, opening balance and sign,
 * date, type, colour and cleared flag, and returns the account id and name to the caller as an
 * activity result. When an account id extra is present, setData loads the stored row, locks the
 * balance field and shows a balance computed from the opening amount plus every transaction of
 * that account. In that mode the opening amount changes only through the add-balance dialog.
 * Balance entry goes through an on-screen calculator view bound to the balance field instead of
 * the soft keyboard. The colour, account-type and add-balance dialogs write their choices into
 * shared string fields, which insertData saves through MySQLiteHelper.
 */
package com.garvovo.expania.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.CustomDatePickerFragment;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.views.AnimatedTextView;
import com.garvovo.expania.views.CustomCalculatorView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Works as its own click listener for every header and form view, and overrides the base
 * activity's slideUp and slideDown so that they act on the calculator view.
 */
public class AddAccountActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Reference to this activity, set first in onCreate because getWidgetReference already calls
     * helpers through it.
     */
    private BaseFragmentActivity mActivity;
    private MySQLiteHelper mySQLiteHelper;
    private TextView mTextViewTitle, mTextViewDate, mTextViewType, mTextViewCleared;
    private EditText mEditTextAccName, mEditTextBalance;
    private ImageView mImageViewClose, mImageViewSave, mImageViewCategoryIcon;
    private AnimatedTextView mImageViewPlus, mImageViewMinus;
    private TextView mTextViewCurrency, mTextViewAddBalance;
    private ImageView mImageViewBackground;
    private RelativeLayout mRelativeBackgroung;
    /**
     * Each dialog is built anew every time it is opened, so these fields only point at the most
     * recent instance.
     */
    private Dialog mDialogColorPicker, mDialogAddBalance, mDialogAccountTypeList;
    private LinearLayout mLinearLayoutType;
    /**
     * The account row is loaded only in edit mode. The type list is shared between the type
     * dialog, its search box and AccountTypeListAdapter, which reads it on every getView.
     */
    private DataHolder mDataHolderAccount, mDataHolderAccountTypeList;
    private CustomCalculatorView mCalculatorView;

    /**
     * isFromStartBalance makes calculateBalance skip transactions, isEdit switches insertData from
     * insert to update, isCleared mirrors mStringIsCleared, isToBank is only echoed back in the
     * result, and isPlus is the add-balance dialog's current sign.
     */
    private boolean isFromStartBalance = false, isEdit = false, isCleared = true, isToBank = false, isPlus = true;
    /**
     * Defaults used for a new account. mStringIcon is an index into
     * StaticData.defaultCategoriesIcons, and the account id may be null when the extra is absent.
     */
    private String mStringAccountId = "", mStringColor = "#A077D8", mStringIcon = "53", mStringType = "Other";
    /**
     * mStringBalance holds the opening balance, negated when mStringIsPositiveAmount is "FALSE".
     * It must always parse as a double.
     */
    private String mStringIsCleared = "TRUE", mStringIsPositiveAmount = "TRUE", mStringBalance = "00.00", mStringS_Id = "";

    /**
     * Steps run in a fixed order: widgets are looked up before listeners, the calculator and
     * setData use them, and setData runs last so that loaded values overwrite the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ADD_ACCOUNT_ACTIVITY);
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // A null or empty id means a new account; setData checks both cases.
        mStringAccountId = getIntent().getStringExtra(getString(R.string.int_account_id));
        isToBank = getIntent().getBooleanExtra(getString(R.string.bundle_from), false);
        isFromStartBalance = getIntent().getBooleanExtra(getString(R.string.bundle_from_start_balance), false);

        getWidgetReference();
        registerClickEvent();
        showCalculator();
        setData();

    }

    /**
     * Runs only in edit mode. It copies row 0 of the account details into the form and the string
     * fields, then locks the balance and recomputes it.
     */
    private void setData() {
        if (mStringAccountId != null && !mStringAccountId.isEmpty()) {
            mTextViewTitle.setText(R.string.title_edit_accounts);
            mDataHolderAccount = mySQLiteHelper.getAccountDetails(mStringAccountId);
            // The name must be non-null, since requireNonNull on the next line throws otherwise;
            // the cursor is then placed after the last character.
            mEditTextAccName.setText(mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mEditTextAccName.setSelection(Objects.requireNonNull(mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME)).length());
            // This raw stored amount is shown only briefly, because calculateBalance below
            // replaces the text.
            mEditTextBalance.setText(mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_BALANCE));
            mStringBalance = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_BALANCE);
            mStringS_Id = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_S_ID);
            // KEY_INSERT_DATE must hold epoch milliseconds as text; it is parsed and shown in
            // StaticData.DATE_FORMAT_1.
            mTextViewDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_INSERT_DATE))), StaticData.DATE_FORMAT_1));
            mStringType = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_NAME);
            mStringColor = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_COLOR);
            mStringIcon = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON);
            mStringIsPositiveAmount = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT);
            mStringIsCleared = mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_IS_CLEARED);
            // Both flags are compared with equalsIgnoreCase, so the row must hold non-null values
            // for them.
            if (mStringIsPositiveAmount.equalsIgnoreCase("FALSE")) {
                setBalanceType(mImageViewMinus);
            } else {
                setBalanceType(mImageViewPlus);
            }
            // isCleared already defaults to true, so only the FALSE case needs to change the flag
            // and the check icon.
            if (mStringIsCleared.equalsIgnoreCase("FALSE")) {
                isCleared = false;
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            }
            mTextViewType.setText(mStringType);

            // The stored icon string is parsed as an array index, so it must be a numeric string
            // within the bounds of defaultCategoriesIcons.
            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mStringIcon)]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            Drawable mDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_color_piker);
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            mImageViewBackground.setImageDrawable(mDrawable);

            // The balance text now shows opening amount plus transactions, so it cannot be typed
            // over; edits go through the add-balance entry made visible here.
            mEditTextBalance.setEnabled(false);
            mTextViewAddBalance.setVisibility(View.VISIBLE);
            isEdit = true;
            // Must run after mStringBalance and mDataHolderAccount are set, since it reads both.
            calculateBalance(mStringAccountId);
        }
    }

    private void getWidgetReference() {

        mTextViewTitle = findViewById(R.id.a_add_account_textview_title);
        mEditTextAccName = findViewById(R.id.a_add_account_edittext_account_name);
        mEditTextBalance = findViewById(R.id.a_add_account_edittext_balance);
        mImageViewClose = findViewById(R.id.a_add_account_imageview_close);
        mImageViewSave = findViewById(R.id.a_add_account_imageview_save);
        mTextViewCurrency = findViewById(R.id.a_add_transaction_textview_currency);
        mImageViewPlus = findViewById(R.id.a_add_account_imageview_plus);
        mImageViewMinus = findViewById(R.id.a_add_account_imageview_minus);
        mImageViewCategoryIcon = findViewById(R.id.a_add_account_imageview_category_icon);
        mImageViewBackground = findViewById(R.id.a_add_account_imageview_background);
        mRelativeBackgroung = findViewById(R.id.relative_add_account_background);
        mTextViewDate = findViewById(R.id.a_add_account_textview_date);
        mTextViewType = findViewById(R.id.a_add_account_textview_type);
        mTextViewCleared = findViewById(R.id.a_add_account_textview_cleared);
        mTextViewAddBalance = findViewById(R.id.a_add_account_textview_add_balance);
        // The date view is the only store of the chosen date; insertData converts its text back to
        // milliseconds.
        mTextViewDate.setText(mActivity.getCommonMethod().getCurrentDate());

        mLinearLayoutType = findViewById(R.id.a_add_transaction_linear_translation_type);
        mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());

        mCalculatorView = findViewById(R.id.a_calendar_view);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);
        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mImageViewPlus.setOnClickListener(this);
        mImageViewMinus.setOnClickListener(this);
        mImageViewBackground.setOnClickListener(this);
        mRelativeBackgroung.setOnClickListener(this);
        mTextViewDate.setOnClickListener(this);
        mTextViewType.setOnClickListener(this);
        mTextViewCleared.setOnClickListener(this);
        mTextViewAddBalance.setOnClickListener(this);

        // When the soft keyboard opens, for example for the name field, the calculator is hidden
        // so the two never show together.
        KeyboardVisibilityEvent.setEventListener(AddAccountActivity.this, isOpen -> {
            if (isOpen) {
                slideDown(mCalculatorView);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Visibility is captured before slideDown hides the calculator, so the close button can
        // tell whether it was open.
        boolean isCalculatorOpen = mCalculatorView.getVisibility() == View.VISIBLE;
        mActivity.HideKeyboard(v);
        slideDown(mCalculatorView);
        if (v == mImageViewClose) {
            // If the calculator was open, the close press only dismisses it; a second press
            // finishes the activity.
            if (isCalculatorOpen) {
                mEditTextBalance.clearFocus();
                mCalculatorView.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (v == mImageViewSave) {
            insertData();
        } else if (v == mImageViewPlus) {
            mStringIsPositiveAmount = "TRUE";
            setBalanceType(mImageViewPlus);
        } else if (v == mImageViewMinus) {
            mStringIsPositiveAmount = "FALSE";
            setBalanceType(mImageViewMinus);
        } else if (v == mTextViewDate) {
            // The picker instance is not kept; it receives the date view to write the chosen date
            // into.
            CustomDatePickerFragment mCustomDatePickerFragment = new CustomDatePickerFragment(mTextViewDate, mActivity);
        } else if (v == mTextViewType) {
            showAccountTypeDialog();
        } else if (v == mTextViewCleared) {
            // Flips the cleared state and keeps the saved string flag and the end-side check icon
            // in step with it.
            isCleared = !isCleared;
            if (isCleared) {
                mStringIsCleared = "TRUE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            } else {
                mStringIsCleared = "FALSE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            }
        } else if (v == mImageViewBackground) {
            // Tapping either the colour swatch or its surrounding layout opens the same picker.
            showDialogColorPicker();
        } else if (v == mRelativeBackgroung) {
            showDialogColorPicker();
        } else if (v == mTextViewAddBalance) {
            showAddBalanceDialog();
        }
    }

    /**
     * Validates the form, writes the account row, and returns its id and name with RESULT_OK
     * before finishing.
     */
    private void insertData() {
        String mStringAccountName = mEditTextAccName.getText().toString().trim();
        String mStringInsertDate = mTextViewDate.getText().toString().trim();
        // The milliseconds are derived from the visible date text before validation, whether or
        // not the save goes ahead.
        long millis = mActivity.getCommonMethod().getMilliSecondFromDate(mStringInsertDate);

        // In edit mode the field shows the transaction-adjusted balance, so the stored opening
        // amount in mStringBalance is saved instead of the visible text.
        if (!isEdit) {
            mStringBalance = mEditTextBalance.getText().toString().trim();
        }

        // The checks are joined with &&, so the first one that fails stops the chain and nothing
        // is written.
        if (mActivity.getAppAlertDialog().validateBlankField(mEditTextAccName, getString(R.string.validation_account_name))
                && mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextBalance, getString(R.string.validation_amount))
                && mActivity.getAppAlertDialog().validateBlankField(mEditTextAccName, getString(R.string.validation_account_name))) {

            // An empty balance is replaced with the hint_0 string resource before saving.
            if (mStringBalance.isEmpty()) {
                mStringBalance = getString(R.string.hint_0);
            }

            // The balance is stored unsigned here, and its sign travels separately in
            // KEY_IS_POSITIVE_AMOUNT.
            ContentValues values = new ContentValues();
            values.put(mySQLiteHelper.KEY_ACCOUNT_NAME, mStringAccountName);
            values.put(mySQLiteHelper.KEY_BALANCE, mStringBalance);
            values.put(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT, mStringIsPositiveAmount);
            values.put(mySQLiteHelper.KEY_TYPE_NAME, mStringType);
            values.put(mySQLiteHelper.KEY_TYPE_ICON, mStringIcon);
            values.put(mySQLiteHelper.KEY_ACCOUNT_COLOR, mStringColor);
            values.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
            values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());

            // Every save marks the row as not updated, not deleted and not synced, and stamps
            // LAST_SYNC_TIME with the current time.
            values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            // S_Id stays empty for a new account and keeps the loaded value when editing.
            values.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
            values.put(mySQLiteHelper.KEY_INSERT_DATE, millis);
            values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());

            if (isEdit) {
                mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_ACCOUNT, values, mySQLiteHelper.KEY_ACCOUNT_ID + " = ?", new String[]{String.valueOf(mStringAccountId)});
            } else {
                // The value returned by addRowIntoTable becomes the account id sent back to the
                // caller.
                mStringAccountId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_ACCOUNT, values));
            }
            // Reuses the launching intent, so its original extras return alongside the id, name
            // and bank flag.
            Intent intent = getIntent();
            intent.putExtra(getString(R.string.int_account_id), mStringAccountId);
            intent.putExtra(getString(R.string.hint_account_name), mStringAccountName);
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shows opening amount plus the account's transactions. For a positive opening of 100 with an
     * income of 50, an expense of 30 and a transfer of 20 out of this account, it computes 100 +
     * 50 − 30 − 20 = 100 and displays "100.00".
     */
    private void calculateBalance(String accountId) {
        DataHolder dataHolder;
        dataHolder = mySQLiteHelper.getTransactionListFromAccountId(accountId);
        // mStringBalance must parse as a double; the default "00.00" parses as 0.
        double dBalance = Double.parseDouble(mStringBalance);
        // The sign comes from the stored row, not from the current plus/minus toggle, so this
        // needs mDataHolderAccount and works only in edit mode.
        if (Objects.requireNonNull(mDataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
            dBalance = 0 - dBalance;
        }
        // When the screen was opened for the starting balance, only the signed opening amount is
        // shown.
        if (!isFromStartBalance) {
            for (int i = 0; i < dataHolder.getRow().size(); i++) {
                double transAmount = Double.parseDouble(Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));

                // Type values are compared with the helper's KEY_IS_INCOME and KEY_IS_EXPENSE
                // values. Rows matching neither are treated as transfers, split by whether
                // KEY_FROM_ACCOUNT equals this account.
                if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    dBalance += transAmount;
                } else if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    dBalance -= transAmount;
                } else if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(accountId)) {
                    // transfer out of this account
                    dBalance -= transAmount;
                } else {
                    // This is a transfer whose source is another account, so it is money coming
                    // into this one.
                    dBalance += transAmount;
                }
            }
        }

        // The "00.00" pattern forces at least two integer digits and exactly two decimals, so 5.5
        // shows as "05.50" and −3 as "-03.00". Locale.US keeps the dot as the decimal separator on
        // every device.
        mEditTextBalance.setText(new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(dBalance));

    }

    /**
     * Lets the user add an amount to the opening balance of an account being edited. Only the plus
     * sign is accepted.
     */
    public void showAddBalanceDialog() {
        // The sign resets to plus on every open, which matches the dialog's initial styling being
        // treated as income.
        isPlus = true;
        mDialogAddBalance = new Dialog(mActivity);
        mDialogAddBalance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAddBalance.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogAddBalance.setContentView(R.layout.dialog_add_balance);
        mDialogAddBalance.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // These locals shadow the activity fields of the same names, so the lambdas below style
        // the dialog's views, not the form's.
        ImageView mImageViewClose = mDialogAddBalance.findViewById(R.id.d_add_balance_imageview_close);
        ImageView mImageViewSave = mDialogAddBalance.findViewById(R.id.d_add_balance_imageview_save);
        EditText mEditTextAddAmount = mDialogAddBalance.findViewById(R.id.d_add_balance_edittext_add_amount);
        AnimatedTextView mImageViewPlus = mDialogAddBalance.findViewById(R.id.d_add_balance_textview_plus);
        AnimatedTextView mImageViewMinus = mDialogAddBalance.findViewById(R.id.d_add_balance_textview_minus);
        TextView mTextViewCurrency = mDialogAddBalance.findViewById(R.id.d_add_balance_textview_currency);
        LinearLayout mLinearLayoutType = mDialogAddBalance.findViewById(R.id.d_add_balance_linear_bg);

        mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());

        // The plus and minus buttons only restyle the dialog and set isPlus; nothing is applied
        // until Save is pressed.
        mImageViewPlus.setOnClickListener(v -> {
            mImageViewMinus.setBackgroundResource(R.drawable.bg_square_line);
            mImageViewMinus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
            mEditTextAddAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mEditTextAddAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGreenLight)));

            mImageViewPlus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            mImageViewPlus.setBackgroundResource(R.drawable.bg_square_income);
            isPlus = true;
        });
        mImageViewMinus.setOnClickListener(v -> {
            mImageViewPlus.setBackgroundResource(R.drawable.bg_square_line);
            mImageViewPlus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
            mEditTextAddAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mEditTextAddAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorLightPink)));

            mImageViewMinus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            mImageViewMinus.setBackgroundResource(R.drawable.bg_square_expense);
            isPlus = false;
        });
        // Saving is blocked until validateAmountBlankField accepts the entry; only then are both
        // amounts parsed.
        mImageViewSave.setOnClickListener(v -> {
            String mStringAddAmount = mEditTextAddAmount.getText().toString().trim();
            if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAddAmount, getString(R.string.validation_amount))) {
                double dBalance = Double.parseDouble(mStringBalance);
                double dAddAmount = Double.parseDouble(mStringAddAmount);
                if (isPlus) {

                    // Adds to the signed opening balance, then recomputes the display, which
                    // applies the sign. For example, "100" plus 25 becomes "125.0", since
                    // String.valueOf(double) always keeps a decimal part; a negative "100" plus 25
                    // becomes a negative "75.0".
                    mStringBalance = String.valueOf(mStringIsPositiveAmount.equalsIgnoreCase("FALSE") ? dBalance - dAddAmount : dBalance + dAddAmount);
                    // Recomputes the visible balance from the new opening amount, so the field
                    // reflects the change before insertData saves it.
                    calculateBalance(mStringAccountId);
                    mDialogAddBalance.cancel();
                } else {

                    // A minus entry is never applied; the user sees an alert and the dialog stays
                    // open.
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_amount_minus), false);
                }
            }
        });

        // Closing discards the entry without touching mStringBalance.
        mImageViewClose.setOnClickListener(v -> mDialogAddBalance.cancel());
        mDialogAddBalance.show();
    }

    /**
     * Resets both sign buttons to unselected, then colours the form by mStringIsPositiveAmount and
     * highlights the given view. Callers must set the flag first, because the colours follow the
     * flag and not the view passed in.
     */
    private void setBalanceType(TextView view) {
        mImageViewPlus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewMinus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewPlus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewMinus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        if (mStringIsPositiveAmount.equalsIgnoreCase("TRUE")) {
            mEditTextBalance.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mEditTextBalance.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGreenLight)));
            view.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            view.setBackgroundResource(R.drawable.bg_square_income);
        } else {
            mEditTextBalance.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mEditTextBalance.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorLightPink)));
            view.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            view.setBackgroundResource(R.drawable.bg_square_expense);
        }
    }

    /**
     * Lets the user pick an account colour. The choice is committed to mStringColor and the swatch
     * only on Set, while Cancel leaves both unchanged.
     */
    public void showDialogColorPicker() {
        mDialogColorPicker = new Dialog(mActivity);
        mDialogColorPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogColorPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogColorPicker.setContentView(R.layout.dialog_color_picker);
        mDialogColorPicker.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ColorPickerView mColorPickerView = mDialogColorPicker.findViewById(R.id.d_color_picker_view);
        TextView mTextViewSet = mDialogColorPicker.findViewById(R.id.d_color_picker_textview_set);
        TextView mTextViewCancel = mDialogColorPicker.findViewById(R.id.d_color_picker_textview_cancel);

        // The picker starts at the current account colour, converted from its hex string.
        mColorPickerView.setColor(mActivity.getCommonMethod().getHexaToIntColorCode(mStringColor));
        // Holds the colour as "#RRGGBB" with alpha masked off until Set copies it to mStringColor.
        // For example, 0xFF33AA55 becomes "#33AA55", which Color.parseColor accepts later.
        final String[] pendingColor = {mStringColor};
        // A one-element array is used because the lambda can only capture an effectively final
        // variable, yet the value must change on every colour move.
        mColorPickerView.setOnColorChangedListener(color -> pendingColor[0] = String.format("#%06X", (0xFFFFFF & color)));

        // The colour and the preview tint are taken only when Set is pressed.
        mTextViewSet.setOnClickListener(v -> {
            mStringColor = pendingColor[0];
            Drawable mDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_color_piker);
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            mImageViewBackground.setImageDrawable(mDrawable);
            mDialogColorPicker.cancel();
        });

        // Cancel drops any colour chosen in the picker.
        mTextViewCancel.setOnClickListener(v -> mDialogColorPicker.cancel());
        mDialogColorPicker.show();
    }

    /**
     * Shows a bottom sheet of account types with search, add, select and delete. It reloads
     * mDataHolderAccountTypeList, which the adapter and the click handlers index by position.
     */
    public void showAccountTypeDialog() {
        mDataHolderAccountTypeList = mySQLiteHelper.getAccountTypeList();
        mDialogAccountTypeList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAccountTypeList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAccountTypeList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogAccountTypeList.setContentView(R.layout.dialog_account_type);
        mDialogAccountTypeList.setCancelable(true);
        Window window = mDialogAccountTypeList.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogAccountTypeList.show();

        EditText mEditTextSearch = mDialogAccountTypeList.findViewById(R.id.d_type_edittext_search);
        FloatingActionButton mFloatingActionButton = mDialogAccountTypeList.findViewById(R.id.fabAddCategory);
        AppCompatImageView mImageViewClose = mDialogAccountTypeList.findViewById(R.id.d_type_imageview_close);
        final ListView mListView = mDialogAccountTypeList.findViewById(R.id.d_type_listview);
        mActivity.setRippleEffect(mImageViewClose);
        // The adapter has no list of its own and reads the shared field, so a fresh adapter is set
        // whenever that field is replaced.
        mListView.setAdapter(new AccountTypeListAdapter());

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text runs a search query, and clearing the box reloads the full
                // list.
                if (s.length() > 0) {
                    mDataHolderAccountTypeList = mySQLiteHelper.getAccountTypeBySearch(s.toString());
                } else {
                    mDataHolderAccountTypeList = mySQLiteHelper.getAccountTypeList();
                }
                mListView.setAdapter(new AccountTypeListAdapter());

            }
        });

        // Opens the add-type screen and closes this dialog; the new type comes back through
        // onActivityResult with StaticData.REQUEST_ACCOUNT_TYPE.
        mFloatingActionButton.setOnClickListener(v -> {
            startActivityForResult(new Intent(mActivity, AddAccountTypeActivity.class), StaticData.REQUEST_ACCOUNT_TYPE);
            mDialogAccountTypeList.cancel();
        });

        // The position is looked up in the current shared list, which is the filtered one while a
        // search is active, so it matches the row the user tapped.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mStringType = mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_NAME);
            mStringIcon = mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON);
            // Choosing a type also replaces the account colour with that type's icon background,
            // overriding any colour picked earlier.
            mStringColor = mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG);
            mTextViewType.setText(mStringType);

            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            Drawable mDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_color_piker);
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            mImageViewBackground.setImageDrawable(mDrawable);
            mDialogAccountTypeList.cancel();
        });

        // Only types whose KEY_IS_DEFAULT is "FALSE" can be deleted, and only after the user
        // confirms the alert.
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (Objects.requireNonNull(mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_IS_DEFAULT)).equalsIgnoreCase("FALSE")) {
                mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_account_type_delete), () -> {
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_ACCOUNT_TYPE, mySQLiteHelper.KEY_ACCOUNT_TYPE_ID, mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE_ID));
                    // After a delete the full list is reloaded, so any search filter in effect is
                    // dropped from the list.
                    mDataHolderAccountTypeList = mySQLiteHelper.getAccountTypeList();
                    mListView.setAdapter(new AccountTypeListAdapter());
                });
            }
            // Returning true consumes the long press, so the item click does not also fire and
            // select the type.
            return true;
        });

        mImageViewClose.setOnClickListener(v -> mDialogAccountTypeList.cancel());
    }

    /**
     * Routes the calculator's key output into the balance field through an input connection and
     * keeps the soft keyboard away from that field.
     */
    private void showCalculator() {
        InputConnection inputConnection = mEditTextBalance.onCreateInputConnection(new EditorInfo());
        mCalculatorView.setInputConnection(inputConnection);
        mCalculatorView.setEdittext(mEditTextBalance);
        mActivity.hideKeyboard(mEditTextBalance);

        // The touch listeners return false so normal touch handling still focuses the field; each
        // touch also moves the cursor to the end of the text.
        mEditTextBalance.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextBalance);
            mEditTextBalance.setSelection(mEditTextBalance.getText().length());
            return false;
        });
        mTextViewCurrency.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextBalance);
            mEditTextBalance.setSelection(mEditTextBalance.getText().length());
            return false;
        });
        // Focus on the balance field is the trigger that opens the calculator, and losing focus
        // closes it.
        mEditTextBalance.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mActivity.hideKeyboard(mEditTextBalance);
                slideUp(mCalculatorView);
            } else {
                slideDown(mCalculatorView);
            }
        });

    }

    /**
     * Focus is cleared before the view is made visible. Clearing focus fires the focus listener's
     * slideDown, which finds the calculator still hidden and does nothing; in the reverse order,
     * that call would hide the calculator just shown.
     */
    @Override
    public void slideUp(View view) {
        mEditTextBalance.clearFocus();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores its argument and always acts on mCalculatorView. It does nothing when the calculator
     * is already hidden.
     */
    @Override
    public void slideDown(View view) {
        if (mCalculatorView.getVisibility() == View.VISIBLE) {
            mEditTextBalance.clearFocus();
            mCalculatorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEditTextBalance.clearFocus();
    }

    /**
     * Back first closes an open calculator, and only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mCalculatorView.getVisibility() == View.VISIBLE) {
            mEditTextBalance.clearFocus();
            mCalculatorView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Applies a type created in AddAccountTypeActivity the same way a list selection does. Its
     * icon extra must be a numeric index into defaultCategoriesIcons, and its colour extra must be
     * a string that Color.parseColor accepts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StaticData.REQUEST_ACCOUNT_TYPE && resultCode == Activity.RESULT_OK) {
            mStringType = data.getStringExtra(getString(R.string.int_type_name));
            mStringIcon = data.getStringExtra(getString(R.string.int_type_icon));
            mStringColor = data.getStringExtra(getString(R.string.int_type_color));
            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mStringIcon)]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            Drawable mDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_color_piker);
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            mImageViewBackground.setImageDrawable(mDrawable);
            mTextViewType.setText(mStringType);
        }
    }

    /**
     * Empty override: this screen does nothing with header titles or fragment replacement.
     */
    @Override
    public void setHeaderTitle(int resID) {
    }

    @Override
    public void replaceFragment(Fragment mFragment, boolean addToBackStack) {
    }

    /**
     * Inner adapter for the type dialog that reads rows straight from the activity's
     * mDataHolderAccountTypeList.
     */
    public class AccountTypeListAdapter extends BaseAdapter {
        /**
         * One holder field is reused across getView calls and is only meaningful during the
         * current call.
         */
        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            return mDataHolderAccountTypeList.getRow().size();
        }

        /**
         * getItem and getItemId return placeholders; the click handlers work from the position
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and their holder is kept in the view tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_account_type, null);
                mViewHolder = new ViewHolder();

                mViewHolder.mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_icon);
                mViewHolder.mTextViewType = (TextView) convertView.findViewById(R.id.r_category_textview_name);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            mViewHolder.mTextViewType.setText(mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_NAME));
            // The icon column is parsed as an index into defaultCategoriesIcons, and KEY_ICON_BG
            // must be a colour string that Color.parseColor accepts for the tint.
            mViewHolder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            mViewHolder.mImageViewIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mDataHolderAccountTypeList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG))));
            return convertView;
        }
    }

    /**
     * Caches a row's name and icon views so a recycled row needs no lookups.
     */
    public static class ViewHolder {
        TextView mTextViewType;
        ImageView mImageViewIcon;
    }

}
