/*
 * Settings screen for the app's defaults: the expense category, income category, account,
 * notification time and first day of the week. onCreateView sets up the host activity's header,
 * takes the database helper, binds views, attaches listeners and then fills every field from the
 * stored defaults. Each change the user makes is written through the host's mEditor and committed
 * at once. Accounts and categories are picked in full-screen dialogs. The category dialog reports
 * the chosen row back through onItemClick, which reads mStringCatType to decide which default it
 * updates, so that field must be set before the dialog opens.
 */
package com.garvovo.expania.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddAccountActivity;
import com.garvovo.expania.activities.AddCategoryActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.adapters.CategoryListAdapter;
import com.garvovo.expania.commons.CustomTimePickerFragment;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.InterfaceListItemClick;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.services.RefreshReminders;
import com.garvovo.expania.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Listens for clicks on the account, notification and category views, and acts as the
 * InterfaceListItemClick callback that the category adapters call with the chosen row.
 */
public class SettingsDefaultFragment extends Fragment implements View.OnClickListener, InterfaceListItemClick {
    public BaseFragmentActivity mActivity;
    public View rootView;
    /**
     * Rows currently shown in the account dialog. Both AccountListAdapter and the list's
     * item-click listener read this field, so replacing it and then installing a fresh adapter
     * keeps list positions and data rows aligned.
     */
    public DataHolder mDataHolderAccountList;
    private RelativeLayout mRelativeLayoutAccount, mRelativeLayoutNotification;
    private Spinner mSpinnerWeekStart;
    private AppCompatTextView mTextViewAccount, mTextViewExpense, mTextViewNotification, mTextViewIncome;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Holds the category type of the open dialog. onClick sets it to KEY_IS_EXPENSE or
     * KEY_IS_INCOME before opening the dialog; in onItemClick any value other than the expense key
     * is treated as income.
     */
    private String mStringCatType = "is_expense";
    /**
     * Kept as fields so the item callbacks and the result handler can cancel the open dialog.
     */
    private Dialog mDialogCategoryList, mDialogAccountList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_default, container, false);
        // The cast assumes the host is a BaseFragmentActivity; the header, preferences and
        // database all come through it.
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_default);
        mActivity.setFirebaseScreenLogEvent(EventType.DEFAULT_FRAGMENT);
        // Only the back button is shown in the header; the other slots are hidden and the add
        // button is removed.
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // The helper must be set before setData and the click handlers run, since both query it.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Views are bound first because registerOnClick and setData both use the bound fields.
        getWidgetReference(rootView);
        registerOnClick();
        setData();

        return rootView;
    }

    private void getWidgetReference(View rootView) {
        mRelativeLayoutAccount = rootView.findViewById(R.id.f_default_relative_account);
        mRelativeLayoutNotification = rootView.findViewById(R.id.f_default_relative_notification);
        mSpinnerWeekStart = rootView.findViewById(R.id.f_default_spinner_week_start);
        mTextViewAccount = rootView.findViewById(R.id.f_default_textview_account);
        mTextViewNotification = rootView.findViewById(R.id.f_default_textview_notification_time);
        mTextViewExpense = rootView.findViewById(R.id.f_default_textview_expense);
        mTextViewIncome = rootView.findViewById(R.id.f_default_textview_income);
    }

    private void registerOnClick() {
        mRelativeLayoutAccount.setOnClickListener(this);
        mRelativeLayoutNotification.setOnClickListener(this);

        mTextViewExpense.setOnClickListener(this);
        mTextViewIncome.setOnClickListener(this);

        // This listener is attached before setData installs the adapter, so the spinner's first
        // selection also reaches onItemSelected and saves the stored value again.
        mSpinnerWeekStart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The week-start key receives the Sunday label whatever row is chosen. The
                // first-day key stores the position plus one, so row 0 saves 1 and row 6 saves 7.
                mActivity.mEditor.putString(getString(R.string.sp_default_week_start), getString(R.string.lbl_sun));
                mActivity.mEditor.putInt(getString(R.string.sp_first_day_of_week), position + 1);
                mActivity.mEditor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each stored default is looked up in the database. A category with no matching row falls back
     * to the "other" label, while an account with no match leaves the account text as it is.
     */
    private void setData() {
        DataHolder dataHolder = mySQLiteHelper.getCategoryDetails(mActivity.getMyApplication().getDefaultExpenseCategory());
        if (dataHolder.getRow().size() > 0) {
            mTextViewExpense.setText(mActivity.getParentCategory(dataHolder));
        } else {
            mTextViewExpense.setText(getString(R.string.cat_other));
        }
        dataHolder = mySQLiteHelper.getCategoryDetails(mActivity.getMyApplication().getDefaultIncomeCategory());
        if (dataHolder.getRow().size() > 0) {
            mTextViewIncome.setText(mActivity.getParentCategory(dataHolder));
        } else {
            mTextViewIncome.setText(getString(R.string.cat_other));
        }

        dataHolder = mySQLiteHelper.getAccountDetails(mActivity.getMyApplication().getDefaultAccount());
        if (dataHolder.getRow().size() > 0) {
            mTextViewAccount.setText((CharSequence) dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
        }

        // The stored notification time string is shown as it is.
        mTextViewNotification.setText(mActivity.getMyApplication().getDefaultNotificationTime());

        setStartWeekSpinnerData();
    }

    @Override
    public void onClick(View view) {
        if (view == mRelativeLayoutAccount) {
            // With no accounts there is nothing to pick, so the add-account screen opens directly;
            // its result is handled in onActivityResult under REQUEST_CRETE_ACCOUNT.
            if (mySQLiteHelper.getAccountList().getRow().size() > 0) {
                showAccountListDialog();
            } else {
                startActivityForResult(new Intent(mActivity, AddAccountActivity.class), StaticData.REQUEST_CRETE_ACCOUNT);
            }

        } else if (view == mTextViewExpense) {
            // The type is stored before the dialog opens, because onItemClick uses it to choose
            // which preference key to write.
            mStringCatType = mySQLiteHelper.KEY_IS_EXPENSE;
            showCategoryListDialog(mySQLiteHelper.KEY_IS_EXPENSE);

        } else if (view == mTextViewIncome) {
            mStringCatType = mySQLiteHelper.KEY_IS_INCOME;
            showCategoryListDialog(mySQLiteHelper.KEY_IS_INCOME);

        } else if (view == mRelativeLayoutNotification) {
            // The callback gets the picked time as a string. It shows the time, saves it, and
            // starts the RefreshReminders service 500 ms later on a Handler bound to the current
            // thread's looper.
            new CustomTimePickerFragment(mTextViewNotification, strTime -> {
                mTextViewNotification.setText(strTime);
                mActivity.mEditor.putString(getString(R.string.sp_default_notification_time), strTime);
                mActivity.mEditor.commit();
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(mActivity, RefreshReminders.class);
                    mActivity.startService(intent);
                }, 500);
            }, mActivity);
        }
    }

    public void setStartWeekSpinnerData() {
        // Entries come from the start_week_day array. The selection is the stored first day minus
        // one, so a stored 1 selects the first entry; the stored value must lie between 1 and the
        // array length.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_small_text, getResources().getStringArray(R.array.start_week_day));
        dataAdapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerWeekStart.setAdapter(dataAdapter);
        mSpinnerWeekStart.setSelection(mActivity.getMyApplication().getFirstDayOfWeek() - 1);
    }

    /**
     * The parameter hides the field of the same name, so loading, searching and the add-category
     * extra all use the value passed in.
     */
    public void showCategoryListDialog(String mStringCatType) {
        // The dialog has no title and a transparent background, fills the screen and sits at the
        // bottom gravity.
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();

        EditText mEditTextSearch = mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);
        FloatingActionButton mButtonAdd = mDialogCategoryList.findViewById(R.id.fabAddCategory);
        ImageView mImageViewClose = mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        AnimatedExpandableListView expandableList = mDialogCategoryList.findViewById(R.id.expandableList);

        mActivity.setRippleEffect(mImageViewClose);

        // The first load uses an empty search string.
        ArrayList<SyncCategoryParser> categoryList = mActivity.loadCustomCategory(mStringCatType, "");
        CategoryListAdapter categoryAdapter = new CategoryListAdapter(mActivity, categoryList, mySQLiteHelper, false);
        expandableList.setAdapter(categoryAdapter);
        // Without this callback, taps on a category would not reach onItemClick.
        categoryAdapter.interfaceListItemClick = this;

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads the filtered list and installs a new adapter. The
                // callback has to be set again because it belongs to the replaced adapter.
                ArrayList<SyncCategoryParser> matchingCategories = mActivity.loadCustomCategory(mStringCatType, s.toString());
                CategoryListAdapter searchAdapter = new CategoryListAdapter(mActivity, matchingCategories, mySQLiteHelper, false);
                expandableList.setAdapter(searchAdapter);
                searchAdapter.interfaceListItemClick = SettingsDefaultFragment.this;
            }
        });

        // Opens AddCategoryActivity with the category type under bundle_from and closes the
        // dialog. onActivityResult only reacts to REQUEST_CRETE_ACCOUNT, so returning from this
        // screen changes no default.
        mButtonAdd.setOnClickListener(v -> {
            Intent addCategoryIntent = new Intent(mActivity, AddCategoryActivity.class);
            addCategoryIntent.putExtra(getString(R.string.bundle_from), mStringCatType);
            startActivityForResult(addCategoryIntent, StaticData.REQUEST_ADD_CATEGORY);
            mDialogCategoryList.cancel();
        });

        mImageViewClose.setOnClickListener(v -> mDialogCategoryList.cancel());
    }

    @Override
    public void onItemClick(SyncCategoryParser syncCategoryParser, int group_position, String type) {
        // The category id is saved as a string preference; catName is only the label shown on
        // screen.
        String catId = String.valueOf(syncCategoryParser.getCategory_id());
        String catName = syncCategoryParser.getCategory_name();

        // A super_cat_id of "0" marks a top-level category. Otherwise the label becomes parent and
        // child joined by a colon, for example "Food:Lunch", with the parent name passed through
        // replaceCategoryName for the current language. The parent row must exist, since row 0 is
        // read without a size check.
        if (!syncCategoryParser.getSuper_cat_id().equals("0")) {
            DataHolder dataHolder = mySQLiteHelper.getCategoryDetails(syncCategoryParser.getSuper_cat_id());
            String parentCat = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
            catName = StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), parentCat) + ":" + syncCategoryParser.getCategory_name();
        }

        if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
            mTextViewExpense.setText(catName);
            mActivity.mEditor.putString(getString(R.string.sp_default_expense_category), catId);
        } else {
            mTextViewIncome.setText(catName);
            mActivity.mEditor.putString(getString(R.string.sp_default_income_category), catId);
        }
        // A single commit covers both branches, and then the dialog closes.
        mActivity.mEditor.commit();
        mDialogCategoryList.cancel();
    }

    public void showAccountListDialog() {
        // A fresh full list is loaded each time the dialog opens, which also resets any earlier
        // search.
        mDataHolderAccountList = mySQLiteHelper.getAccountList();

        mDialogAccountList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAccountList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAccountList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogAccountList.setContentView(R.layout.dialog_accounts);
        mDialogAccountList.setCancelable(true);
        Window window = mDialogAccountList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogAccountList.show();

        EditText mEditTextSearch = mDialogAccountList.findViewById(R.id.d_account_edittext_search);
        ImageView mImageViewClose = mDialogAccountList.findViewById(R.id.d_account_imageview_close);
        FloatingActionButton mButtonAdd = mDialogAccountList.findViewById(R.id.fabAddCategory);
        ListView mListView = mDialogAccountList.findViewById(R.id.d_accounts_listview);
        LinearLayout mLinearLayoutNoData = mDialogAccountList.findViewById(R.id.d_accounts_linear_view_add_account);

        // The add button is hidden here; the empty-state view takes over the role of adding an
        // account.
        mButtonAdd.setVisibility(View.GONE);
        mActivity.setRippleEffect(mImageViewClose);

        AccountListAdapter mAccountListAdapter = new AccountListAdapter();
        mListView.setAdapter(mAccountListAdapter);
        // Visibility is decided once, when the dialog opens, from the unfiltered list.
        if (mDataHolderAccountList.getRow().size() > 0) {
            mLinearLayoutNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text runs the search query, and clearing the field returns to the full list.
                if (s.length() > 0)
                    mDataHolderAccountList = mySQLiteHelper.getAccountBySearch(s.toString());
                else
                    mDataHolderAccountList = mySQLiteHelper.getAccountList();

                // The new adapter reads the replaced field, so the row count and contents follow
                // the search.
                mListView.setAdapter(new AccountListAdapter());
            }
        });

        // Tapping the empty-state view opens the add-account screen, and onActivityResult sets the
        // new account as the default.
        mLinearLayoutNoData.setOnClickListener(v -> {
            startActivityForResult(new Intent(mActivity, AddAccountActivity.class), StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });

        // pos indexes mDataHolderAccountList as it stands at the moment of the click, the same
        // rows the adapter shows. The account id is saved and the account name displayed.
        mListView.setOnItemClickListener((adapterView, view, pos, l) -> {
            String id = mDataHolderAccountList.getRow().get(pos).get(mySQLiteHelper.KEY_ACCOUNT_ID);
            mActivity.mEditor.putString(getString(R.string.sp_default_account), id);
            mActivity.mEditor.commit();
            mTextViewAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(pos).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mDialogAccountList.cancel();
        });

        mImageViewClose.setOnClickListener(v -> mDialogAccountList.cancel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful account creation that returns data is handled. The returned id is
        // looked up, and only when a row is found is it shown and saved as the default. Any
        // exception is printed and the screen is left unchanged.
        if (requestCode == StaticData.REQUEST_CRETE_ACCOUNT && resultCode == Activity.RESULT_OK && data != null) {
            try {
                DataHolder dataHolder = mySQLiteHelper.getAccountDetails(data.getStringExtra(getString(R.string.int_account_id)));
                if (dataHolder.getRow().size() > 0) {
                    mTextViewAccount.setText((CharSequence) dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mActivity.mEditor.putString(getString(R.string.sp_default_account), data.getStringExtra(getString(R.string.int_account_id)));
                    mActivity.mEditor.commit();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        ImageView mImageViewIcon;
        TextView mTextViewAccName, mTextViewAccountType, mTextViewAmount;
    }

    /**
     * Holds no data of its own. Every call reads the outer mDataHolderAccountList, so the rows
     * follow whatever that field holds when the list asks.
     */
    public class AccountListAdapter extends BaseAdapter {
        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            return mDataHolderAccountList.getRow().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns nothing useful here; the item-click listener reads the data holder by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given; otherwise its holder is taken
            // from the tag. mViewHolder is overwritten on each call.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_account_dialog, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextViewAccName = convertView.findViewById(R.id.r_account_textview_account_name);
                mViewHolder.mTextViewAccountType = convertView.findViewById(R.id.r_account_textview_account_type);
                mViewHolder.mTextViewAmount = convertView.findViewById(R.id.r_account_textview_amount);
                mViewHolder.mImageViewIcon = convertView.findViewById(R.id.r_account_imageview_icon);


                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // The amount view is hidden for every row in this picker.
            mViewHolder.mTextViewAmount.setVisibility(View.GONE);
            mViewHolder.mTextViewAccName.setText((CharSequence) mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mViewHolder.mTextViewAccountType.setText((CharSequence) mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_NAME));

            // KEY_TYPE_ICON holds an index into defaultCategoriesIcons as a string. A missing
            // value throws in requireNonNull, and a value that is not a number throws in parseInt.
            // The icon is tinted white.
            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setImageDrawable(drawable);

            Drawable progressDrawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // The background circle is tinted with the account's stored color string, such as
            // "#4CAF50". Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            progressDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_COLOR)), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(progressDrawable);

            return convertView;
        }
    }
}
