/*
 * Lets the user create an income or expense category, or edit an existing one, and stores it in
 * the SQLite category table. onCreate reads the category type from the intent and, when a category
 * id is also passed, loads that stored row, then wires the name field, type radio buttons, parent
 * picker, colour picker and icon grid. The chosen icon index, colour, parent id and flags are
 * fields shared by the click handlers, both dialogs and the icon adapter, so every control edits
 * the same state that insertData writes at the end. On save the name is checked for duplicates
 * within the current type, the row is inserted or updated, and its id, type, name, icon and colour
 * go back to the caller as the activity result.
 */
package com.garvovo.expania.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class AddCategoryActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Index of the selected icon in StaticData.defaultCategoriesIcons; it is stored as the icon
     * column and also decides which grid cell gets the highlighted circle.
     */
    private int mIntPos = 0;
    private BaseFragmentActivity mActivity;
    private TextView mTextViewTitle, mTextViewSubCategory;
    private EditText mEditTextCatName;
    private ImageView mImageViewClose, mImageViewSave, mImageViewIcon;
    private AppCompatRadioButton rbIncome, rbExpense;
    /**
     * Empty for a new category; set from the intent in edit mode and replaced by the insert result
     * after a new row is added, so the result intent always carries the id that was used.
     */
    private String mStringCategoryId = "";
    /**
     * Original name of the edited category, kept so that saving it unchanged, or changed only in
     * letter case, is not reported as a duplicate.
     */
    private String mStringCategoryCheck = "";
    /**
     * Background colour as a "#RRGGBB" string, parsed with Color.parseColor wherever the icon
     * circle is tinted.
     */
    private String mStringColor = "#A077D8";
    private String mStringCatType = "is_expense";
    /**
     * Copied from the stored row in edit mode and written back unchanged; stays empty for a new
     * category.
     */
    private String mStringS_Id = "";
    /**
     * Parent category id, where "0" means the category has no parent.
     */
    private String mStringSuperCatId = "0";
    private AppCompatTextView tvDoNotInclude;
    /**
     * Both flags are the strings "TRUE" or "FALSE", not booleans, and are written to the database
     * as they are.
     */
    private String mIsInclude = "FALSE", mIsHide = "FALSE";
    private Dialog mDialogCategoryList, mDialogColorPicker;
    private DataHolder mDataHolderCategoryList;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRelativeLayoutSubCategory;
    private CategoryIconAdapter mCategoryIconAdapter;
    /**
     * Set only by setDataForEdit; decides between update and insert in insertData and relaxes the
     * duplicate-name check.
     */
    private boolean isEdit = false;
    private MySQLiteHelper mySQLiteHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the calls below matters: widgets must be found before anything touches
        // them, the icon adapter must exist before a colour is picked, and setDataForEdit runs
        // last so the stored row overrides the defaults set earlier.
        setContentView(R.layout.activity_add_category);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ADD_CATEGORY_ACTIVITY);
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        // This extra must be present, because getWidgetReference calls equalsIgnoreCase on it
        // right away.
        mStringCatType = getIntent().getStringExtra(getString(R.string.bundle_from));
        getWidgetReference();
        registerClickEvent();
        loadIcons();
        setDataForEdit();
    }

    private void getWidgetReference() {
        mTextViewTitle = (TextView) findViewById(R.id.a_add_category_textview_title);
        mEditTextCatName = (EditText) findViewById(R.id.a_add_category_edittext_category_name);
        mImageViewClose = (ImageView) findViewById(R.id.a_add_category_imageview_close);
        mImageViewSave = (ImageView) findViewById(R.id.a_add_category_imageview_save);
        mImageViewIcon = (ImageView) findViewById(R.id.a_add_category_imageview_icon);
        rbIncome = (AppCompatRadioButton) findViewById(R.id.rbIncome);
        rbExpense = (AppCompatRadioButton) findViewById(R.id.rbExpense);
        mTextViewSubCategory = (TextView) findViewById(R.id.a_add_category_textview_sub_category);
        tvDoNotInclude = (AppCompatTextView) findViewById(R.id.tvDoNotInclude);
        mRelativeLayoutSubCategory = (RelativeLayout) findViewById(R.id.a_add_category_relative_sub_category);
        mRecyclerView = (RecyclerView) findViewById(R.id.a_add_category_recyclerview);
        // Any type other than income, compared without case, is treated as expense, so
        // mStringCatType always ends up as one of the two database constants.
        if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            rbIncome.setChecked(true);
            rbExpense.setChecked(false);
            mStringCatType = mySQLiteHelper.KEY_IS_INCOME;
        } else {
            rbIncome.setChecked(false);
            rbExpense.setChecked(true);
            mStringCatType = mySQLiteHelper.KEY_IS_EXPENSE;
        }
        mTextViewSubCategory.setText(R.string.lbl_none);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mImageViewIcon.setOnClickListener(this);
        rbExpense.setOnClickListener(this);
        rbIncome.setOnClickListener(this);
        tvDoNotInclude.setOnClickListener(this);
        mRelativeLayoutSubCategory.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored references, so only the views
        // registered in registerClickEvent reach a branch.
        if (view == mImageViewClose) {
            finish();
        } else if (view == mImageViewSave) {
            insertData();
        } else if (view == rbExpense) {
            mStringCatType = mySQLiteHelper.KEY_IS_EXPENSE;
            // Switching type resets the parent and its label, because parent categories are listed
            // per type.
            mStringSuperCatId = "0";
            mTextViewSubCategory.setText(R.string.lbl_none);
        } else if (view == rbIncome) {
            mStringCatType = mySQLiteHelper.KEY_IS_INCOME;
            mStringSuperCatId = "0";
            mTextViewSubCategory.setText(R.string.lbl_none);
        } else if (view == mRelativeLayoutSubCategory) {
            showCategoryListDialog();
        } else if (view == mImageViewIcon) {
            showDialogColorPicker();
        } else if (view == tvDoNotInclude) {
            // Toggles between "FALSE" and "TRUE"; any other stored value falls into the else
            // branch and becomes "FALSE". The check mark drawable is swapped to match.
            if (mIsInclude.equals("FALSE")) {
                mIsInclude = "TRUE";
                tvDoNotInclude.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            } else {
                mIsInclude = "FALSE";
                tvDoNotInclude.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            }

        }
    }


    /**
     * Inserts or updates the category details in the database
     */
    private void insertData() {
        String categoryName = mEditTextCatName.getText().toString().trim();
        String categoryNameCheck = mEditTextCatName.getText().toString().trim();
        // Nothing is saved unless validateBlankField returns true for the name field.
        if (mActivity.getAppAlertDialog().validateBlankField(mEditTextCatName, getString(R.string.validation_category_name))) {

            // Check whether the same category exists or not.
            if ((isCategoryMainExist(categoryNameCheck) || isCategoryExist(categoryName)) && !(isEdit && (mStringCategoryCheck.equalsIgnoreCase(categoryName) || !isCategoryExist(categoryNameCheck)))) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_category_exist), false);
            } else {

                ContentValues values = new ContentValues();
                // Every save writes a user-created row: not default, not deleted, and with the
                // updated and sync flags reset to "FALSE".
                values.put(mySQLiteHelper.KEY_CATEGORY_NAME, categoryName);
                values.put(mySQLiteHelper.KEY_CATEGORY_TYPE, mStringCatType);
                values.put(mySQLiteHelper.KEY_TYPE_ICON, mIntPos);
                values.put(mySQLiteHelper.KEY_ICON_BG, mStringColor);
                values.put(mySQLiteHelper.KEY_IS_DEFAULT, "FALSE");
                values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_HIDE, mIsHide);
                values.put(mySQLiteHelper.KEY_IS_INCLUDE, mIsInclude);
                values.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
                values.put(mySQLiteHelper.KEY_SUPER_CAT_ID, mStringSuperCatId);
                // The insert date is set only for a new category; the last sync time takes the
                // current time on insert as well as on update.
                if (!isEdit) {
                    values.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
                }
                values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());

                if (isEdit) {
                    // The update is matched on the category id taken from the intent in
                    // setDataForEdit.
                    mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_CATEGORY, values, mySQLiteHelper.KEY_CATEGORY_ID + " = ?", new String[]{String.valueOf(mStringCategoryId)});
                } else {
                    mStringCategoryId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_CATEGORY, values));
                }
                // The launching intent is reused as the result, so its original extras are
                // returned along with the new values.
                Intent intent = getIntent();
                intent.putExtra(getString(R.string.int_type_id), mStringCategoryId);
                intent.putExtra(getString(R.string.bundle_from), mStringCatType);
                intent.putExtra(getString(R.string.int_type_name), categoryName);
                // Icon index and colour are sent as strings, matching how the other extras are
                // passed.
                intent.putExtra(getString(R.string.int_type_icon), String.valueOf(mIntPos));
                intent.putExtra(getString(R.string.int_type_color), String.valueOf(mStringColor));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Checks whether the category already exists in the database or not
     *
     * @param categoryName The category name
     * @return Whether the category already exists in the database or not
     */
    private boolean isCategoryExist(String categoryName) {
        // Linear scan over every category of the current type, comparing names without case; an
        // empty list returns false. A row without a name makes requireNonNull throw a
        // NullPointerException.
        boolean isCategoryExist = false;
        DataHolder categoriesHolder = mySQLiteHelper.getCategories(mStringCatType);
        for (int i = 0; i < categoriesHolder.getRow().size(); i++) {
            if (Objects.requireNonNull(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME)).equalsIgnoreCase(categoryName)) {
                isCategoryExist = true;
                break;
            } else {
                isCategoryExist = false;
            }
        }
        return isCategoryExist;
    }


    /**
     * Checks whether a main category with this name already exists in the database or not
     *
     * @param categoryName The category name
     * @return Whether the main category already exists in the database or not
     */
    private boolean isCategoryMainExist(String categoryName) {
        boolean isCategoryExist = false;
        // Same scan as isCategoryExist, but only over the main categories of the current type
        // returned by getMainCategories.
        DataHolder categoriesHolder = mySQLiteHelper.getMainCategories(mStringCatType);
        for (int i = 0; i < categoriesHolder.getRow().size(); i++) {
            if (Objects.requireNonNull(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME)).equalsIgnoreCase(categoryName)) {
                isCategoryExist = true;
                break;
            } else {
                isCategoryExist = false;
            }
        }
        return isCategoryExist;
    }

    /**
     * Populates the controls in edit mode
     */
    private void setDataForEdit() {
        // Edit mode starts only when a non-empty category id is passed; otherwise the screen stays
        // in add mode with its defaults.
        mStringCategoryId = getIntent().getStringExtra(getString(R.string.int_category_id));
        if (mStringCategoryId != null && !mStringCategoryId.isEmpty()) {
            isEdit = true;

            mTextViewTitle.setText(R.string.title_edit_category);
            DataHolder dataHolder = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
            // Only the first row returned for the id is used.
            String stringCategoryName = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
            mStringSuperCatId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_SUPER_CAT_ID);
            mStringCategoryCheck = stringCategoryName;
            // A category that already has a parent shows the parent's name and may be moved to
            // another parent; a top-level category ("0") has its parent picker disabled.
            if (!mStringSuperCatId.equals("0")) {
                DataHolder parentCategoryHolder = mySQLiteHelper.getCategoryDetails(mStringSuperCatId);
                mTextViewSubCategory.setText(parentCategoryHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                mEditTextCatName.setText(stringCategoryName);
                mRelativeLayoutSubCategory.setEnabled(true);
            } else {
                mEditTextCatName.setText(stringCategoryName);
                mRelativeLayoutSubCategory.setEnabled(false);
            }
            // The stored type replaces the one from the intent, so duplicate checks and the parent
            // list use the category's real type.
            mStringCatType = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_TYPE);
            // The stored icon value must parse as an integer and be a valid index into
            // StaticData.defaultCategoriesIcons.
            mIntPos = Integer.parseInt(Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)));
            mStringColor = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ICON_BG);
            mStringS_Id = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_S_ID);
            mIsInclude = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_IS_INCLUDE);
            mIsHide = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_IS_HIDE);
            if (mIsInclude.equals("FALSE")) {
                tvDoNotInclude.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            } else {
                tvDoNotInclude.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            }

            // The icon glyph is tinted white and set over a circle background tinted with the
            // stored colour, the same preview that a click in the icon grid produces.
            Drawable mutateBg = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[mIntPos]);
            mutateBg.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mImageViewIcon.setImageDrawable(mutateBg);
            Drawable circle = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            mImageViewIcon.setBackground(circle);

            // The type cannot change in edit mode, because both radio buttons are disabled.
            rbExpense.setEnabled(false);
            rbIncome.setEnabled(false);
        }
    }

    /**
     * The adapter class for category list
     */
    public class CategoryListAdapter extends BaseAdapter {
        /**
         * Holder of the row currently being bound; each row view keeps its own holder in its tag,
         * so this field is only scratch space inside getView.
         */
        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            // The count is read from the shared list field, which the search box in
            // showCategoryListDialog replaces before setting a new adapter.
            return mDataHolderCategoryList.getRow().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item and a zero id; the item click handler reads the row from
            // mDataHolderCategoryList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (view == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.row_category_dialog, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextViewCatName = (TextView) view.findViewById(R.id.r_category_textview_name);
                mViewHolder.mImageViewIcon = (ImageView) view.findViewById(R.id.r_category_imageview_icon);
                mViewHolder.mTextViewTransaction = (TextView) view.findViewById(R.id.r_category_textview_transaction);

                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            // The transaction text in the shared row layout is hidden in this list.
            mViewHolder.mTextViewTransaction.setVisibility(View.GONE);
            mViewHolder.mTextViewCatName.setText(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_NAME));

            // The row's icon column is an index into StaticData.defaultCategoriesIcons, and its
            // background column is a colour string for the circle.
            Drawable mutateBg = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            mutateBg.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setImageDrawable(mutateBg);
            Drawable circle = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(circle);
            return view;
        }
    }

    /**
     * Inner view holder class
     */
    public static class ViewHolder {
        TextView mTextViewCatName, mTextViewTransaction;
        ImageView mImageViewIcon, mImageViewMainIcon;
    }

    /**
     * Shows the dialog of category list
     */
    public void showCategoryListDialog() {
        // Fills the list with the parent categories of the current type, so switching the type
        // radio button changes what can be picked.
        mDataHolderCategoryList = mySQLiteHelper.getParentCategories(mStringCatType);
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        // The dialog fills the screen, sits at the bottom and has a transparent window background,
        // so only its layout is visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();

        final EditText editTextSearch = (EditText) mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);
        ImageView imageViewAdd = (ImageView) mDialogCategoryList.findViewById(R.id.d_categories_imageview_add);
        ImageView imageViewClose = (ImageView) mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        LinearLayout linearLayoutSearch = (LinearLayout) mDialogCategoryList.findViewById(R.id.d_categories_linear_search);
        final ListView mListView = (ListView) mDialogCategoryList.findViewById(R.id.d_categories_listview);
        AnimatedExpandableListView expandableListView = (AnimatedExpandableListView) mDialogCategoryList.findViewById(R.id.expandableList);
        mListView.setVisibility(View.VISIBLE);
        // Only the flat list and search box are used here; the expandable list and add button are
        // hidden.
        expandableListView.setVisibility(View.GONE);
        mActivity.setRippleEffect(imageViewAdd);
        mActivity.setRippleEffect(imageViewClose);
        imageViewAdd.setVisibility(View.GONE);
        editTextSearch.setVisibility(View.VISIBLE);
        linearLayoutSearch.setVisibility(View.VISIBLE);
        mListView.setAdapter(new CategoryListAdapter());

        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text loads the matching main categories; clearing the box reloads all
                // main categories. A new adapter is set each time so the list is redrawn from the
                // replaced data.
                if (s.length() > 0) {
                    mDataHolderCategoryList = mySQLiteHelper.getMainCategorySearch(mStringCatType, s.toString());
                } else {
                    mDataHolderCategoryList = mySQLiteHelper.getMainCategories(mStringCatType);
                }
                mListView.setAdapter(new CategoryListAdapter());
            }
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Reading from the current field means the position always matches the filtered list
            // being shown.
            mStringSuperCatId = mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_ID);
            mTextViewSubCategory.setText(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            mDialogCategoryList.cancel();
        });

        imageViewClose.setOnClickListener(v -> mDialogCategoryList.cancel());
    }

    /**
     * Shows the color picker dialog
     */
    public void showDialogColorPicker() {
        mDialogColorPicker = new Dialog(mActivity);
        mDialogColorPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogColorPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogColorPicker.setContentView(R.layout.dialog_color_picker);
        mDialogColorPicker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ColorPickerView colorPickerView = (ColorPickerView) mDialogColorPicker.findViewById(R.id.d_color_picker_view);
        TextView setTextView = (TextView) mDialogColorPicker.findViewById(R.id.d_color_picker_textview_set);
        TextView cancelTextView = (TextView) mDialogColorPicker.findViewById(R.id.d_color_picker_textview_cancel);

        // The picker opens on the colour saved so far.
        colorPickerView.setColor(Color.parseColor(mStringColor));
        // Masking with 0xFFFFFF drops the alpha byte, so the color is always stored as "#RRGGBB".
        // For example, 0xFF336699 becomes "#336699". The field changes only when Set is pressed,
        // so pressing Cancel keeps the earlier color.
        final String[] pickedColor = {mStringColor};
        colorPickerView.setOnColorChangedListener(color -> pickedColor[0] = String.format("#%06X", (0xFFFFFF & color)));

        setTextView.setOnClickListener(v -> {
            mStringColor = pickedColor[0];
            // If the colour string cannot be parsed, the circle falls back to a fixed colour
            // instead of throwing.
            Drawable circle = ContextCompat.getDrawable(mActivity, R.drawable.circle_primary);
            try {
                circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            } catch (Exception e) {
                circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#00A69A"), PorterDuff.Mode.SRC_ATOP));
            }
            mImageViewIcon.setBackground(circle);
            // Redraws the icon grid so the highlighted cell takes on the new colour.
            mCategoryIconAdapter.notifyDataSetChanged();
            mDialogColorPicker.cancel();
        });
        cancelTextView.setOnClickListener(v -> mDialogColorPicker.cancel());
        mDialogColorPicker.show();
    }

    /**
     * Loads the icons into RecyclerView.
     */
    public void loadIcons() {
        // The list holds the strings "0" to n-1 and only provides the item count; binding reads
        // the icon by position.
        ArrayList<String> _dataSource = new ArrayList<>();
        for (int i = 0; i < StaticData.defaultCategoriesIcons.length; i++) {
            _dataSource.add(Integer.toString(i));
        }
        mRecyclerView.setHasFixedSize(true);
        // With horizontal orientation the span count is the number of rows, so icons fill 7 rows
        // and scroll sideways. For example, 30 icons take 5 columns (30 / 7 rounded up).
        GridLayoutManager layoutManagerPending = new GridLayoutManager(this, 7, GridLayoutManager.HORIZONTAL, false);
        mCategoryIconAdapter = new CategoryIconAdapter(_dataSource);
        mRecyclerView.setAdapter(mCategoryIconAdapter);
        mRecyclerView.setLayoutManager(layoutManagerPending);
    }


    /**
     * The Adapter class for category icons
     */
    public class CategoryIconAdapter extends RecyclerView.Adapter<CategoryIconAdapter.CategoryIconHolder> {

        private final List<String> _dataSource;

        public CategoryIconAdapter(List<String> _dataArgs) {
            _dataSource = _dataArgs;
        }

        @Override
        public CategoryIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_icon, parent, false);
            return new CategoryIconHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(CategoryIconHolder holder, int position) {
            // Position is used directly as the index into StaticData.defaultCategoriesIcons.
            holder.setIcons(StaticData.defaultCategoriesIcons[position]);
            // Only the selected cell gets a circle tinted with the current colour, with a dark
            // grey fallback if parsing fails; every other cell has its background cleared, so
            // recycled views keep no old highlight.
            if (mIntPos == position) {
                Drawable circle = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
                try {
                    circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
                } catch (Exception e) {
                    circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_ATOP));
                }
                holder._imageView.setBackground(circle);
            } else {
                holder._imageView.setBackgroundResource(0);
            }
        }

        @Override
        public int getItemCount() {
            return _dataSource.size();
        }

        public class CategoryIconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView _imageView;

            public CategoryIconHolder(View itemLayoutView) {
                super(itemLayoutView);
                itemLayoutView.setOnClickListener(this);
                // The click listener is on the whole row view, so touching anywhere in the cell
                // selects the icon.
                _imageView = (ImageView) itemLayoutView.findViewById(R.id.r_group_icon_imageview);
            }

            public void setIcons(int strIcon) {
                _imageView.setImageResource(strIcon);
                // Each icon glyph is tinted white so it stays readable on the coloured circle.
                _imageView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            }

            @Override
            public void onClick(View view) {
                int pos = getAdapterPosition();
                // An item being removed or not yet laid out has no adapter position, and such
                // clicks are ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Selecting an icon updates the shared index and the preview at the top of the
                // screen, then rebinds every cell so the highlight moves to the new position.
                mIntPos = pos;
                Drawable mutateBg = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[mIntPos]);
                mutateBg.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
                mImageViewIcon.setImageDrawable(mutateBg);
                Drawable circle = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
                circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
                mImageViewIcon.setBackground(circle);
                notifyDataSetChanged();
            }

        }
    }



    /**
     * Left empty; the code in this screen swaps no fragments.
     */
    @Override
    public void replaceFragment(Fragment _fragment, boolean _addToBackStack) {

    }

    /**
     * Left empty; the title is set directly on mTextViewTitle instead.
     */
    @Override
    public void setHeaderTitle(int _title) {

    }
}
