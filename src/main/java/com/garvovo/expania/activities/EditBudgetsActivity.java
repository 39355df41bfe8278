/*
 * Lets the user pick expense categories and set a budget amount for each, then replaces the stored
 * budget rows with the edited set. onCreate loads saved budgets into mBudgetCategoryParsers, which
 * a RecyclerView adapter shows; its rows write typed amounts back into that list. The add button
 * opens a dialog listing all expense categories, with search filtering and check toggles, and the
 * dialog's save button rebuilds mBudgetCategoryParsers from the checked entries. The top save
 * button checks that every amount is positive. An AsyncTask then deletes all budget rows, inserts
 * one row per listed category, and finishes with RESULT_OK.
 */
package com.garvovo.expania.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.CategoryParser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class EditBudgetsActivity extends BaseFragmentActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener {

    /**
     * Set to this activity in onCreate; it is used wherever a context or the app object is needed,
     * including inside the inner adapters.
     */
    private BaseFragmentActivity mActivity;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Rebuilt on each showCategoryListDialog call. The add-category button and the dialog's save
     * button both cancel it.
     */
    private Dialog mDialogCategoryList;

    /**
     * mCategoryParsers holds every expense category shown in the dialog. mSearchCategoryParsers is
     * the filtered subset the ListView shows and holds the same objects, so toggling a row in the
     * filtered list also changes the full list. mBudgetCategoryParsers backs the main RecyclerView
     * and is the list written to the database on save.
     */
    private ArrayList<CategoryParser> mCategoryParsers, mSearchCategoryParsers, mBudgetCategoryParsers;

    private ImageView mImageViewClose, mImageViewSave;
    private FloatingActionButton mActionButtonAdd;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinearLayoutEmpty;

    private BudgetCategoryListAdapter mBudgetCategoryListAdapter;
    private CategoryListAdapter mCategoryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_budgets);

        // Must be assigned before getMyApplication is called on it in the next lines.
        mActivity = EditBudgetsActivity.this;
        setFirebaseScreenLogEvent(EventType.ADD_BUDGET_ACTIVITY);
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        // Widget references must exist before listeners are attached and before loadList sets the
        // adapter and the empty-state visibility.
        getWidgetReference();
        registerClickEvent();
        loadList();
    }

    private void getWidgetReference() {
        mImageViewClose = (ImageView) findViewById(R.id.a_edit_budgets_imageview_close);
        mImageViewSave = (ImageView) findViewById(R.id.a_edit_budgets_imageview_save);
        mActionButtonAdd = (FloatingActionButton) findViewById(R.id.a_edit_budgets_floating_action_button_add);
        mRecyclerView = (RecyclerView) findViewById(R.id.a_edit_budgets_recyclerview);
        mLinearLayoutEmpty = (LinearLayout) findViewById(R.id.a_edit_budgets_details_linear_empty);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);
        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mActionButtonAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mImageViewClose) {
            finish();
        } else if (view == mImageViewSave) {

            // Saving only starts when every listed budget has a positive amount; otherwise an
            // alert explains the rule and nothing is written.
            if (checkValidation()) {
                new BackProcessSaveData().execute("");
            } else {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_budget_amount), false);
            }

        } else if (view == mActionButtonAdd) {
            showCategoryListDialog();
        }
    }

    /**
     * Returns false as soon as any budget amount is zero or negative. An empty list passes, so
     * saving with no budgets clears every stored budget row.
     */
    private boolean checkValidation() {
        boolean status = true;

        for (int i = 0; i < mBudgetCategoryParsers.size(); i++) {

            //BUDGET AMOUNT CHECK//
            if (mBudgetCategoryParsers.get(i).getBudget_amount() <= 0) {
                status = false;
                break;
            }
        }

        return status;
    }

    /**
     * Despite the name, returns true when the category id is NOT already in the budget list, and
     * false when it is. The id comparison ignores case.
     */
    private boolean isExistCategory(String categoryId) {
        boolean status = true;
        for (int i = 0; i < mBudgetCategoryParsers.size(); i++) {
            if (mBudgetCategoryParsers.get(i).getCategory_id().equalsIgnoreCase(categoryId)) {
                status = false;
                break;
            }
        }
        return status;
    }

    public void showCategoryListDialog() {
        // Lists are rebuilt from the database on every call, so checks and amounts changed in a
        // previous dialog that was cancelled rather than saved are discarded.
        DataHolder thisDataHolder = mySQLiteHelper.getCategories(mySQLiteHelper.KEY_IS_EXPENSE);
        mCategoryParsers = new ArrayList<>();
        mSearchCategoryParsers = new ArrayList<>();
        for (int i = 0; i < thisDataHolder.getRow().size(); i++) {
            // A category with no budget yet becomes a new unchecked entry whose amount is parsed
            // from the hint_0 string resource.
            if (isExistCategory(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID))) {
                CategoryParser categoryParser = new CategoryParser();
                categoryParser.setCategory_id(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                categoryParser.setType_icon(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
                categoryParser.setIcon_bg(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG));
                categoryParser.setCategory_type(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                categoryParser.setCategory_name(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                categoryParser.setS_id(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_S_ID));
                categoryParser.setBudget_amount(Double.parseDouble(getString(R.string.hint_0)));
                categoryParser.setIs_checked("FALSE");
                mCategoryParsers.add(categoryParser);
                mSearchCategoryParsers.add(categoryParser);

            } else {
                // A category that already has a budget becomes a new checked copy carrying the
                // current amount. Because these are copies, dialog edits leave
                // mBudgetCategoryParsers untouched until the dialog's save rebuilds it.
                for (int j = 0; j < mBudgetCategoryParsers.size(); j++) {
                    if (mBudgetCategoryParsers.get(j).getCategory_id().equalsIgnoreCase(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID))) {
                        CategoryParser categoryParser = new CategoryParser();
                        categoryParser.setCategory_id(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                        categoryParser.setType_icon(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
                        categoryParser.setIcon_bg(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG));
                        categoryParser.setCategory_type(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                        categoryParser.setCategory_name(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                        categoryParser.setS_id(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_S_ID));
                        categoryParser.setBudget_amount(mBudgetCategoryParsers.get(j).getBudget_amount());
                        categoryParser.setIs_checked("TRUE");
                        mCategoryParsers.add(categoryParser);
                        mSearchCategoryParsers.add(categoryParser);
                    }
                }
            }
        }

        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_budgets_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();
        // Cancelling the dialog, whether by back press, outside touch or the code's own cancel
        // calls, reaches onCancel, which hides the keyboard.
        mDialogCategoryList.setOnCancelListener(this);

        ImageView imageViewSave = (ImageView) mDialogCategoryList.findViewById(R.id.d_categories_imageview_save);
        FloatingActionButton buttonAddCategory = (FloatingActionButton) mDialogCategoryList.findViewById(R.id.fabAddCategory);
        ListView listViewCategories = (ListView) mDialogCategoryList.findViewById(R.id.d_categories_listview);
        EditText editTextSearch = (EditText) mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);

        mCategoryListAdapter = new CategoryListAdapter();
        listViewCategories.setAdapter(mCategoryListAdapter);

        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Each edit refilters the list from the full set, so deleting characters brings
                // earlier matches back.
                mCategoryListAdapter.filter(arg0.toString());
            }
        });

        // The position indexes the filtered list, which matches what the ListView is showing.
        // Unchecking keeps the old amount on the object, but it no longer matters since only
        // checked entries are saved. Checking resets the amount to 0; for example, re-checking a
        // category that had 500 leaves an empty amount field, which must be filled before the top
        // save passes.
        listViewCategories.setOnItemClickListener((adapterView, view, position, l) -> {

            if (mSearchCategoryParsers.get(position).getIs_checked().equalsIgnoreCase("TRUE")) {
                mSearchCategoryParsers.get(position).setIs_checked("FALSE");
            } else {
                mSearchCategoryParsers.get(position).setIs_checked("TRUE");
                mSearchCategoryParsers.get(position).setBudget_amount(0);
            }
            mCategoryListAdapter.notifyDataSetChanged();
        });

        // Opens the add-category screen for expense categories and cancels this dialog;
        // onActivityResult reopens it on RESULT_OK so the new category appears in the rebuilt
        // list.
        buttonAddCategory.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AddCategoryActivity.class);
            intent.putExtra(getString(R.string.bundle_from), mySQLiteHelper.KEY_IS_EXPENSE);
            startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
            mActivity.HideKeyboard(editTextSearch);
            mDialogCategoryList.cancel();
        });

        imageViewSave.setOnClickListener(view -> {
            mActivity.HideKeyboard(editTextSearch);

            // Rebuilt from the full mCategoryParsers, not the filtered list, so checked entries
            // hidden by the current search are kept.
            mBudgetCategoryParsers.clear();
            for (int i = 0; i < mCategoryParsers.size(); i++) {
                if (mCategoryParsers.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {
                    mBudgetCategoryParsers.add(mCategoryParsers.get(i));
                }
            }
            // Switches between the list and the empty-state layout the same way loadList does.
            if (mBudgetCategoryParsers.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mLinearLayoutEmpty.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayoutEmpty.setVisibility(View.VISIBLE);
            }
            mBudgetCategoryListAdapter.notifyDataSetChanged();
            mDialogCategoryList.cancel();
        });
    }

    /**
     * Caches the row views for the dialog's ListView so getView can skip findViewById when a row
     * is recycled.
     */
    public static class ViewHolder {
        ImageView mImageViewIcon, mImageViewMainIcon, mImageViewChecked;
        TextView mTextViewCatName;
    }

    /**
     * Shows mSearchCategoryParsers in the category dialog. getItem returns null and getItemId
     * returns 0, so click handling reads the list by position instead.
     */
    public class CategoryListAdapter extends BaseAdapter {

        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            return mSearchCategoryParsers.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated only when the ListView has no recycled view; otherwise the
            // holder stored in its tag is reused.
            if (view == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.row_budget_category, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextViewCatName = (TextView) view.findViewById(R.id.r_category_textview_name);
                mViewHolder.mImageViewIcon = (ImageView) view.findViewById(R.id.r_category_imageview_icon);
                mViewHolder.mImageViewMainIcon = (ImageView) view.findViewById(R.id.r_category_imageview_main_icon);
                mViewHolder.mImageViewChecked = (ImageView) view.findViewById(R.id.r_category_imageview_checked);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }


            // The display name comes from StaticData.replaceCategoryName for the app's language
            // code, so what is shown can differ from the stored name that filter() matches
            // against.
            String cat_Name = StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), mSearchCategoryParsers.get(i).getCategory_name());
            // For a name with a colon, the main icon is hidden but keeps its space (INVISIBLE),
            // and the loop leaves only the text after the last colon; for example, "Food:Lunch"
            // shows "Lunch". Other names remove the main icon from the layout (GONE).
            if (cat_Name.contains(":")) {
                mViewHolder.mImageViewMainIcon.setVisibility(View.INVISIBLE);
                for (String retval : cat_Name.split(":")) {
                    mViewHolder.mTextViewCatName.setText(retval);
                }
            } else {
                mViewHolder.mImageViewMainIcon.setVisibility(View.GONE);
                mViewHolder.mTextViewCatName.setText(cat_Name);
            }

            if (mSearchCategoryParsers.get(i).getIs_checked().equalsIgnoreCase("TRUE")) {
                mViewHolder.mImageViewChecked.setImageResource(R.drawable.icon_checked);
            } else {
                mViewHolder.mImageViewChecked.setImageResource(R.drawable.icon_unchecked);
            }

            // type_icon is parsed as an index into StaticData.defaultCategoriesIcons, and the
            // glyph is tinted white. icon_bg is passed to Color.parseColor to tint the circle
            // behind it, so it must be a color string that method accepts, such as "#FF5722".
            Drawable icon = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mSearchCategoryParsers.get(i).getType_icon())]);
            icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setImageDrawable(icon);
            Drawable backgroundIcon = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            backgroundIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mSearchCategoryParsers.get(i).getIcon_bg()), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(backgroundIcon);

            return view;
        }

        /**
         * Lowercases with the default locale and keeps entries whose stored name contains the
         * text; for example, "fo" keeps "Food" and "Comfort". Empty text restores the full list.
         * The list is cleared in place, so the ListView's data changes immediately, and
         * notifyDataSetChanged redraws it.
         */
        public void filter(String characterText) {
            characterText = characterText.toLowerCase(Locale.getDefault());
            mSearchCategoryParsers.clear();
            if (characterText.length() == 0) {
                mSearchCategoryParsers.addAll(mCategoryParsers);

            } else {
                for (CategoryParser wp : mCategoryParsers) {
                    if (wp.getCategory_name().toLowerCase(Locale.getDefault()).contains(characterText)) {
                        mSearchCategoryParsers.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Hides the soft keyboard that the search field may have opened, using a view from the
        // activity's own layout.
        mActivity.HideKeyboard(mActionButtonAdd);
    }

    /**
     * Overrides from BaseFragmentActivity left empty; this screen neither sets a header title nor
     * swaps fragments.
     */
    @Override
    public void setHeaderTitle(int title) {

    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {

    }

    /**
     * Every stored budget row becomes a checked entry carrying its saved amount. A row with a null
     * amount makes requireNonNull throw. The adapter is created here once, and later list changes
     * only call notifyDataSetChanged on it.
     */
    public void loadList() {
        DataHolder thisDataHolder = mySQLiteHelper.getBudgetList();
        mBudgetCategoryParsers = new ArrayList<>();
        for (int i = 0; i < thisDataHolder.getRow().size(); i++) {
            CategoryParser categoryParser = new CategoryParser();
            categoryParser.setCategory_id(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            categoryParser.setType_icon(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            categoryParser.setIcon_bg(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG));
            categoryParser.setCategory_type(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
            categoryParser.setCategory_name(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            categoryParser.setS_id(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_S_ID));
            categoryParser.setBudget_amount(Double.parseDouble(Objects.requireNonNull(thisDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))));
            categoryParser.setIs_checked("TRUE");
            mBudgetCategoryParsers.add(categoryParser);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBudgetCategoryListAdapter = new BudgetCategoryListAdapter();
        mRecyclerView.setAdapter(mBudgetCategoryListAdapter);
        if (mBudgetCategoryParsers.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the database replacement off the UI thread. It reads mBudgetCategoryParsers while the
     * UI can still change it.
     */
    private class BackProcessSaveData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // Every existing budget row is deleted by its budget id before inserting, so the
                // table ends up with exactly the on-screen list and categories removed in the
                // dialog disappear.
                DataHolder thisDataHolder = mySQLiteHelper.getBudgetList();
                    for (int j = 0; j < thisDataHolder.getRow().size(); j++) {
                        mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.KEY_BUDGET_ID,
                                thisDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_BUDGET_ID));
                    }

                    for (int i = 0; i < mBudgetCategoryParsers.size(); i++) {

                        ContentValues thisContentValues = new ContentValues();

                        thisContentValues.put(mySQLiteHelper.KEY_AMOUNT, Double.valueOf(mBudgetCategoryParsers.get(i).getBudget_amount()));
                        thisContentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mBudgetCategoryParsers.get(i).getCategory_id());

                        // New rows are marked not updated, not deleted and not synced. Insert date
                        // and last sync time both take the current time in milliseconds.
                        thisContentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                        thisContentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                        thisContentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                        thisContentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                        thisContentValues.put(mySQLiteHelper.KEY_S_ID, mBudgetCategoryParsers.get(i).getS_id());
                        thisContentValues.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
                        thisContentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());

                        mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_BUDGET, thisContentValues);
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Returns the activity's own launching intent as the result data.
                Intent returnIntent = getIntent();
                setResult(RESULT_OK, returnIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Shows mBudgetCategoryParsers as editable rows. Each row's amount field writes back into the
     * entry at its position, and that list is what gets validated and saved.
     */
    public class BudgetCategoryListAdapter extends RecyclerView.Adapter<BudgetCategoryListAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_edit_budgets, viewGroup, false);
            return new MyViewHolder(view);
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

            myViewHolder.mTextViewCatName.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), mBudgetCategoryParsers.get(i).getCategory_name()));
            myViewHolder.mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());

            Drawable icon = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mBudgetCategoryParsers.get(i).getType_icon())]);
            icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            myViewHolder.mImageViewIcon.setImageDrawable(icon);
            Drawable backgroundIcon = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            backgroundIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mBudgetCategoryParsers.get(i).getIcon_bg()), PorterDuff.Mode.SRC_ATOP));
            myViewHolder.mImageViewIcon.setBackground(backgroundIcon);

            // Zero or negative amounts show an empty field. Other amounts use the pattern "00.00"
            // with US symbols, so 5 shows as "05.00" and 1234.5 as "1234.50"; the cursor is then
            // placed after the last character.
            if (mBudgetCategoryParsers.get(i).getBudget_amount() <= 0) {
                // setText triggers the holder's TextWatcher, which stores the same value back, so
                // binding does not change the amount.
                myViewHolder.mEditTextAmount.setText("");
            } else {
                Double budgetAmount = mBudgetCategoryParsers.get(i).getBudget_amount();
                myViewHolder.mEditTextAmount.setText(new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(budgetAmount));
                myViewHolder.mEditTextAmount.setSelection(new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(budgetAmount).length());
            }

            // When the field loses focus, its text is parsed into the entry at position i, which
            // is captured when the row is bound. Empty or unparsable text throws inside the inner
            // try and is only logged; the amount is left as the TextWatcher last set it.
            myViewHolder.mEditTextAmount.setOnFocusChangeListener((view, hasFocus) -> {
                try {
                    if (!hasFocus) {
                        myViewHolder.mEditTextAmount.setFocusableInTouchMode(false);
                        try {
                            // The listener's view is the amount EditText itself, and findViewById
                            // matches the view's own id, so this returns that same field.
                            EditText editTextAmount = (EditText) view.findViewById(R.id.r_edit_budgets_edittext_amount);
                            // Switches the RecyclerView's descendant focusability to
                            // FOCUS_BEFORE_DESCENDANTS, so the list itself is offered focus before
                            // its rows after a field gives it up.
                            mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            mBudgetCategoryParsers.get(i).setBudget_amount(Double.parseDouble(editTextAmount.getText().toString()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBudgetCategoryParsers.size();
        }

        /**
         * Holds one budget row's views. The TextWatcher is attached once per holder and looks up
         * the current adapter position on each edit, so recycled holders write to whichever entry
         * they are showing.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView mTextViewCatName, mTextViewCurrency;
            ImageView mImageViewIcon;
            EditText mEditTextAmount;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // The click listener is registered, but onClick below does nothing.
                itemView.setOnClickListener(this);

                mTextViewCatName = (TextView) itemView.findViewById(R.id.r_edit_budgets_textview_cat_name);
                mTextViewCurrency = (TextView) itemView.findViewById(R.id.r_edit_budgets_textview_currency);
                mImageViewIcon = (ImageView) itemView.findViewById(R.id.r_edit_budgets_imageview_icon);
                mEditTextAmount = (EditText) itemView.findViewById(R.id.r_edit_budgets_edittext_amount);

                mEditTextAmount.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // Each keystroke updates the amount: empty text stores 0, and text
                            // such as "12.5" stores 12.5. Text that cannot be parsed, such as ".",
                            // throws, and the error is only logged, keeping the previous amount. A
                            // holder with no adapter position gets an index of -1, which throws
                            // and is also only logged.
                            if (s.toString().length() > 0) {
                                mBudgetCategoryParsers.get(getAdapterPosition()).setBudget_amount(Double.parseDouble(s.toString()));
                            } else {
                                mBudgetCategoryParsers.get(getAdapterPosition()).setBudget_amount(Double.parseDouble("00.00"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onClick(View v) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the add-category screen reopens the dialog, rebuilding the
        // category list from the database so the new category is included.
        if (requestCode == StaticData.REQUEST_ADD_CATEGORY) {
            if (resultCode == RESULT_OK) {
                showCategoryListDialog();
            }
        }
    }
}
