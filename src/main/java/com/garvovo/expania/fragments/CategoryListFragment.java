/*
 * Lists the categories of one kind, chosen by the "from" argument, as a flat list in which each
 * parent row is followed by its sub-categories. loadCategoryList reads the rows from the SQLite
 * helper into categoryParserArrayList, which the inner adapter reads by position. Swipe-to-refresh
 * and deletion both rebuild that list through loadCategoryList. Tapping a row opens
 * AddCategoryActivity, a checkbox writes the hide flag straight to the database, and the chart
 * icon swaps in CategoryDetailsFragment. A long press on a non-default category opens an options
 * dialog whose delete path removes the category, its sub-categories, their transactions, repeat
 * alarms and budgets, and resets a stored default category that pointed at a removed id.
 */
package com.garvovo.expania.fragments;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddCategoryActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.garvovo.expania.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Needs an arguments Bundle holding the "from" value and a host activity that is a
 * BaseFragmentActivity, because onCreateView reads both before any row is bound.
 */
public class CategoryListFragment extends Fragment implements View.OnClickListener {

    //region Global Variables
    public View rootView;
    /**
     * Host activity cast from getActivity. It supplies the database, the preference editor, the
     * alert dialogs and fragment navigation.
     */
    public BaseFragmentActivity mActivity;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerView;

    private MySQLiteHelper mySQLiteHelper;
    /**
     * Kind filter passed to getParentCategories and getCategories and forwarded to
     * AddCategoryActivity. The empty default is replaced by the argument in onCreateView, which is
     * null if the Bundle lacks that key.
     */
    private String mStringFrom = "";
    /**
     * Holds only the most recent options dialog, because each long press builds a new one.
     */
    private Dialog mDialogOptions;
    /**
     * Flattened rows, each parent directly followed by its children. It is rebuilt on every load,
     * and adapter positions index into it.
     */
    private ArrayList<SyncCategoryParser> categoryParserArrayList;

    //endregion

    public CategoryListFragment() {
        // Required empty public constructor
    }

    /**
     * The order matters: views and the helper must be set before loadCategoryList, which uses
     * mRecyclerView and mySQLiteHelper.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_category_list, container, false);

        mActivity = (BaseFragmentActivity) getActivity();
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // getArguments must not be null here, or this line throws a NullPointerException.
        mStringFrom = getArguments().getString(getString(R.string.bundle_from));

        getWidgetReference(rootView);
        registerOnClick();
        loadCategoryList();

        return rootView;
    }

    private void getWidgetReference(View rootView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.f_payee_swiperefereshlayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.f_payee_recyclerview);
        mActivity.setBehaviorAnimation(mRecyclerView);
    }

    private void registerOnClick() {
        // The refresh spinner cycles through these three colours.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary),
                ContextCompat.getColor(mActivity, R.color.colorAccent),
                ContextCompat.getColor(mActivity, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is cleared at once, because the reload that follows runs synchronously
            // on this thread.
            mSwipeRefreshLayout.setRefreshing(false);
            loadCategoryList();
        });
    }

    /**
     * Builds a two-level list. For each parent from getParentCategories, its children from
     * getCategoriesFromParentId are appended directly after it. Example: parent A (id 5) with
     * children B and C, then parent D (id 7) with none, gives [A, B, C, D]. Children of children
     * are not fetched. An empty result gives an empty list. A category id that is not numeric
     * makes Integer.parseInt throw.
     */
    public void loadCategoryList() {
        DataHolder typeDataHolder = mySQLiteHelper.getParentCategories(mStringFrom);
        categoryParserArrayList = new ArrayList<>();
        for (int i = 0; i < typeDataHolder.getRow().size(); i++) {
            SyncCategoryParser syncCategoryParser = new SyncCategoryParser();
            syncCategoryParser.setCategory_id(Integer.parseInt(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID)));
            syncCategoryParser.setCategory_name(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            syncCategoryParser.setCategory_type(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
            syncCategoryParser.setIs_hide(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_HIDE));
            syncCategoryParser.setSuper_cat_id(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_SUPER_CAT_ID));
            syncCategoryParser.setIcon_bg(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG));
            syncCategoryParser.setType_icon(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            syncCategoryParser.setCategory_type(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
            syncCategoryParser.setIs_default(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_DEFAULT));
            categoryParserArrayList.add(syncCategoryParser);

            // The child query takes the parent's id as the raw string from the row.
            DataHolder subDataHolder = mySQLiteHelper.getCategoriesFromParentId(typeDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            if (subDataHolder.getRow().size() > 0) {
                for (int j = 0; j < subDataHolder.getRow().size(); j++) {
                    SyncCategoryParser syncCategoryParser1 = new SyncCategoryParser();
                    syncCategoryParser1.setCategory_id(Integer.parseInt(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_CATEGORY_ID)));
                    syncCategoryParser1.setCategory_name(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                    syncCategoryParser1.setCategory_type(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                    syncCategoryParser1.setIs_hide(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_IS_HIDE));
                    syncCategoryParser1.setSuper_cat_id(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_SUPER_CAT_ID));
                    syncCategoryParser1.setIcon_bg(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_ICON_BG));
                    syncCategoryParser1.setType_icon(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_TYPE_ICON));
                    syncCategoryParser1.setCategory_type(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_CATEGORY_TYPE));
                    syncCategoryParser1.setIs_default(subDataHolder.getRow().get(j).get(mySQLiteHelper.KEY_IS_DEFAULT));

                    categoryParserArrayList.add(syncCategoryParser1);
                }
            }
        }

        // The layout manager and animator are replaced on every call. The divider is added only
        // once, so repeated loads do not stack extra dividers.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
        }

        // A fresh adapter is installed instead of notifying the old one, so every row is rebound
        // from the new list.
        CategoryListAdapter mAdapter = new CategoryListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads categoryParserArrayList when each row is bound, so the field and the adapter are
     * replaced together in loadCategoryList.
     */
    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Both controls are forced visible on every bind, so a recycled view never keeps an
            // earlier state.
            holder.chIsVisible.setVisibility(View.VISIBLE);
            holder.imgChart.setVisibility(View.VISIBLE);

            // Runs one count query per bind. The result must be a numeric string, because it is
            // parsed as an int to decide whether the count line shows.
            String transCount = mActivity
                    .mySQLiteHelper.getTransactionCountByCategoryIds(String.valueOf(categoryParserArrayList.get(position).getCategory_id()));
            holder.mTextViewTransaction.setText(getContext().getString(R.string.lbl_transaction_count, transCount));
            holder.mTextViewTransaction.setVisibility(Integer.parseInt(transCount) > 0 ? View.VISIBLE : View.GONE);
            holder.mTextViewCatName.setText(categoryParserArrayList.get(position).getCategory_name());

            // A super_cat_id of "0" marks a top-level row. GONE removes the main icon's space,
            // while INVISIBLE for sub-categories keeps that space, so the two kinds of row lay out
            // differently.
            if (categoryParserArrayList.get(position).getSuper_cat_id().equals("0")) {
                holder.mImageViewMainIcon.setVisibility(View.GONE);
            } else {
                holder.mImageViewMainIcon.setVisibility(View.INVISIBLE);
            }

            // A null, non-numeric or out-of-range type_icon lands here. The row still binds, with
            // its icon image cleared.
            try {
                // type_icon is an index into StaticData.defaultCategoriesIcons; for example "3"
                // picks element 3. The chosen icon is tinted white.
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(categoryParserArrayList.get(position).getType_icon()))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
                holder.mImageViewIcon.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
                holder.mImageViewIcon.setImageDrawable(null);
            }

            // The circle behind the icon is tinted with icon_bg. This step sits outside the try
            // block, so a value that Color.parseColor cannot parse escapes from the bind.
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(categoryParserArrayList.get(position).getIcon_bg()), PorterDuff.Mode.SRC_ATOP));

            holder.mImageViewIcon.setBackground(drawable);

            // Only the exact uppercase "FALSE" counts as visible. Any other value, including
            // lowercase "false", leaves the box unchecked.
            String is_hide = categoryParserArrayList.get(position).isIs_hide();
            holder.chIsVisible.setChecked(is_hide.equals("FALSE"));
            // By the time the listener runs, the box has already toggled, so !isChecked is the new
            // hidden flag. Example: a visible row is tapped, becomes unchecked, and
            // updateCategoryVisibility(id, true) runs. Only the database changes; the in-memory
            // is_hide stays as it was until the next load.
            holder.chIsVisible.setOnClickListener(v -> mySQLiteHelper.updateCategoryVisibility(String.valueOf(categoryParserArrayList.get(position).getCategory_id()), !holder.chIsVisible.isChecked()));

            // Opens the details screen with the category id and name as strings, using the
            // position captured when the row was bound.
            holder.imgChart.setOnClickListener(v -> {
                CategoryDetailsFragment categoryDetailsFragment = new CategoryDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.bundle_category_id), String.valueOf(categoryParserArrayList.get(position).getCategory_id()));
                bundle.putString(getString(R.string.bundle_category_name), categoryParserArrayList.get(position).getCategory_name());
                categoryDetailsFragment.setArguments(bundle);
                mActivity.replaceFragment(categoryDetailsFragment, true);
            });
        }

        @Override
        public int getItemCount() {
            return categoryParserArrayList.size();
        }

        /**
         * The whole row is the target for clicks and long clicks. Both handlers look up the row
         * through getAdapterPosition at the moment of the event.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            TextView mTextViewCatName, mTextViewTransaction;
            ImageView mImageViewIcon, mImageViewMainIcon;
            AppCompatCheckBox chIsVisible;
            AppCompatImageView imgChart;

            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
                mTextViewCatName = (TextView) itemView.findViewById(R.id.r_category_textview_name);
                mTextViewTransaction = (TextView) itemView.findViewById(R.id.r_category_textview_transaction);
                mImageViewIcon = (ImageView) itemView.findViewById(R.id.r_category_imageview_icon);
                mImageViewMainIcon = itemView.findViewById(R.id.r_category_imageview_main_icon);

                chIsVisible = itemView.findViewById(R.id.chIsVisible);
                imgChart = itemView.findViewById(R.id.imgChart);
            }

            /**
             * Opens the category for editing with its id and the current kind. The result comes
             * back under StaticData.REQUEST_ADD_CATEGORY.
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddCategoryActivity.class);
                intent.putExtra(getString(R.string.int_category_id), String.valueOf(categoryParserArrayList.get(getAdapterPosition()).getCategory_id()));
                intent.putExtra(getString(R.string.bundle_from), mStringFrom);
                startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
            }

            /**
             * Only rows whose is_default equals "FALSE", ignoring case, get the options dialog,
             * and a null is_default throws. Returning true for every row consumes the long press,
             * so the plain click does not also fire.
             */
            @Override
            public boolean onLongClick(View v) {
                if (Objects.requireNonNull(categoryParserArrayList.get(getAdapterPosition()).getIs_default()).equalsIgnoreCase("FALSE")) {
                    showOptionsDialog(getAdapterPosition());
                }
                return true;
            }
        }
    }

    /**
     * Shows a full-screen, untitled dialog with edit, delete and cancel actions. Edit repeats the
     * row-tap navigation. Delete asks for confirmation and then deletes by the name at
     * categoryPosition, which was captured at the time of the long press.
     */
    public void showOptionsDialog(final int categoryPosition) {
        mDialogOptions = new Dialog(mActivity);
        mDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background, together with the MATCH_PARENT size, leaves only the
        // dialog_options layout's own content visible.
        mDialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogOptions.setContentView(R.layout.dialog_options);

        //Set Parameter
        mDialogOptions.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView mTextViewEdit = mDialogOptions.findViewById(R.id.d_options_textview_edit);
        TextView mTextViewDelete = mDialogOptions.findViewById(R.id.d_options_textview_delete);
        TextView mTextViewCancel = mDialogOptions.findViewById(R.id.d_options_textview_cancel);

        mTextViewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddCategoryActivity.class);
            intent.putExtra(getString(R.string.int_category_id), String.valueOf(categoryParserArrayList.get(categoryPosition).getCategory_id()));
            intent.putExtra(getString(R.string.bundle_from), mStringFrom);
            startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
            mDialogOptions.cancel();
        });

        mTextViewDelete.setOnClickListener(v -> {
            // The options dialog closes right away, while deleteCategory runs later from the
            // alert's callback. The category's name, not its id, is passed on.
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_delete_category), () -> deleteCategory(categoryParserArrayList.get(categoryPosition).getCategory_name()));
            mDialogOptions.cancel();
        });

        mTextViewCancel.setOnClickListener(v -> mDialogOptions.cancel());

        mDialogOptions.show();
    }

    /**
     * Walks every category of the current kind. A row is removed if its name equals stringTitle
     * ignoring case, or if its parent row has that name. Example: deleting "Food", whose child
     * "Snacks" has super_cat_id equal to Food's id, removes both. Any other category of the same
     * kind named "food" also matches. For each removed row, a matching stored default is reset,
     * then alarms and transactions go, then budgets, then the category row itself. The list
     * reloads at the end.
     */
    public void deleteCategory(String stringTitle) {

        // This snapshot is taken once, before any delete. isSubCategoryOf still finds a child's
        // parent in it even after the parent's database row has been deleted earlier in the loop.
        DataHolder categoriesHolder = mySQLiteHelper.getCategories(mStringFrom);
        for (int i = 0; i < categoriesHolder.getRow().size(); i++) {
            if (stringTitle.equalsIgnoreCase(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME))) {
                // Rows whose type equals KEY_IS_EXPENSE, ignoring case, reset the default expense
                // category. Every other type resets the default income category. A null type
                // throws.
                if (Objects.requireNonNull(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    String categoryId = categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    if (mActivity.getMyApplication().getDefaultExpenseCategory().equalsIgnoreCase(categoryId)) {
                        // The stored default is replaced only when it equals the id being deleted.
                        // commit writes the preference synchronously before the deletes continue.
                        mActivity.mEditor.putString(getString(R.string.sp_default_expense_category), "31");
                        mActivity.mEditor.commit();
                    }
                } else {
                    String categoryId = categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    if (mActivity.getMyApplication().getDefaultIncomeCategory().equalsIgnoreCase(categoryId)) {
                        mActivity.mEditor.putString(getString(R.string.sp_default_income_category), "2");
                        mActivity.mEditor.commit();
                    }
                }

                //delete transactions assigned under category
                DataHolder transListHolder = mySQLiteHelper.getTransactionListFromCategoryId(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                // A PendingIntent matches on request code and intent. Using the transaction id as
                // the request code with a RepeatTransactionBroadcastReceiver intent therefore
                // targets a repeat alarm registered under that id. The id must parse as an int.
                for (int j = 0; j < transListHolder.getRow().size(); j++) {
                    Intent myIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, Integer.parseInt(Objects.requireNonNull(transListHolder.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID))), myIntent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION, mySQLiteHelper.KEY_TRANSACTION_ID,
                            transListHolder.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID));
                }

                //Delete budgets assigned under category
                DataHolder pBudgetListHolder = mySQLiteHelper.getBudgetListFromCategoryId(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                // Removes every budget tied to this category before the category row itself is
                // removed.
                for (int j = 0; j < pBudgetListHolder.getRow().size(); j++) {
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.KEY_BUDGET_ID,
                            pBudgetListHolder.getRow().get(j).get(mySQLiteHelper.KEY_BUDGET_ID));
                }

                // The category row is deleted last, after everything that refers to it.
                mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_CATEGORY, mySQLiteHelper.KEY_CATEGORY_ID,
                        categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            } else if (isSubCategoryOf(categoriesHolder, categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_SUPER_CAT_ID), stringTitle)) {
                // The same cleanup as the name-match branch, applied to a row whose parent carries
                // the deleted title: default reset, alarms, transactions, budgets, then the row.
                if (Objects.requireNonNull(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    String categoryId = categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    if (mActivity.getMyApplication().getDefaultExpenseCategory().equalsIgnoreCase(categoryId)) {
                        mActivity.mEditor.putString(getString(R.string.sp_default_expense_category), "31");
                        mActivity.mEditor.commit();
                    }
                } else {
                    String categoryId = categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    if (mActivity.getMyApplication().getDefaultIncomeCategory().equalsIgnoreCase(categoryId)) {
                        mActivity.mEditor.putString(getString(R.string.sp_default_income_category), "2");
                        mActivity.mEditor.commit();
                    }
                }

                //delete transactions assigned under category
                DataHolder transListHolder = mySQLiteHelper.getTransactionListFromCategoryId(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                for (int j = 0; j < transListHolder.getRow().size(); j++) {
                    Intent myIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, Integer.parseInt(Objects.requireNonNull(transListHolder.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID))), myIntent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION, mySQLiteHelper.KEY_TRANSACTION_ID,
                            transListHolder.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID));
                }

                //Delete budgets assigned under category
                DataHolder pBudgetListHolder = mySQLiteHelper.getBudgetListFromCategoryId(categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                for (int j = 0; j < pBudgetListHolder.getRow().size(); j++) {
                    mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.KEY_BUDGET_ID,
                            pBudgetListHolder.getRow().get(j).get(mySQLiteHelper.KEY_BUDGET_ID));
                }

                //Delete sub-category too
                mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_CATEGORY, mySQLiteHelper.KEY_CATEGORY_ID,
                        categoriesHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            }
        }
        // Rebuilds the list from the database so the removed rows disappear from the screen.
        loadCategoryList();
    }

    /**
     * Returns true when some row in holder has a name equal to title, ignoring case, and an id
     * equal to superCatId. Objects.equals makes a null superCatId simply fail to match. A
     * top-level row with super_cat_id "0" matches only if a row with id "0" carries that title.
     * This is a linear scan for each caller row, so deleteCategory does quadratic work overall.
     */
    private boolean isSubCategoryOf(DataHolder holder, String superCatId, String title) {
        for (int k = 0; k < holder.getRow().size(); k++) {
            if (title.equalsIgnoreCase(holder.getRow().get(k).get(mySQLiteHelper.KEY_CATEGORY_NAME))
                    && Objects.equals(superCatId, holder.getRow().get(k).get(mySQLiteHelper.KEY_CATEGORY_ID))) {
                return true;
            }
        }
        return false;
    }
}
