/*
 * Shows each category budget next to the expenses recorded for a chosen month or week, with header
 * totals and per-row progress bars. onCreateView sets up the header and looks up the views. It
 * then builds either the month strip or the week label from the stored weekly setting and calls
 * loadBudgets. loadBudgets first runs calculateBudgets, which reloads the budget rows from SQLite
 * and fills the totals. It then installs a new BudgetListAdapter, which reads the same list field
 * and queries transactions again for each row. The month in mLongMilliseconds and the week
 * calendars feed every transaction query. Picking a month, the arrows, the filter, a swipe,
 * resume, an edit result and a delete all end in a reload.
 */
package com.garvovo.expania.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.BudgetDetailsActivity;
import com.garvovo.expania.activities.EditBudgetItemActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class BudgetsFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, cast in onCreateView. Header, preference, currency, dialog and helper calls
     * all go through it, so the fragment must be hosted by a BaseFragmentActivity or the cast
     * throws ClassCastException.
     */
    public BaseFragmentActivity mActivity;
    public View rootView;
    private MySQLiteHelper mySQLiteHelper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinearLayoutEmpty;
    private BudgetListAdapter mBudgetListAdapter;
    private Dialog mDialogOptions;
    /**
     * Budget rows last loaded by calculateBudgets. The adapter, the options dialog and
     * deleteBudget all index into this one field, so replacing it changes what every later bind,
     * click and delete sees.
     */
    private DataHolder mDataHolderBudgetList;
    private HorizontalCalendar mCalendarView;
    private TextView mTextViewDate, mTextViewTotalBudget, mTextViewLeftBudget, mTextViewLeftBudgetLabel;
    private ImageButton ib_budgets_arrow_previous, ib_budgets_arrow_next;
    /**
     * Header totals, zeroed at the start of each calculateBudgets. mDoubleTotalLeftBudget
     * accumulates expenses exactly as mDoubleTotalSpentBudget does; the amount left is derived
     * from it by subtraction.
     */
    private double mDoubleTotalBudget = 0, mDoubleTotalLeftBudget = 0, mDoubleTotalSpentBudget = 0;
    /**
     * mLongMilliseconds is the month picked on the strip; the other two are the week window's
     * start and end, kept between calls of getLastWeekToCurrentDate. All three begin at the moment
     * the fragment is constructed and keep their values when only the view is recreated.
     */
    private long mLongMilliseconds = System.currentTimeMillis(), mMillsForStartDay = System.currentTimeMillis(), mMillsForEndDay = System.currentTimeMillis();
    /**
     * Working calendars that getLastWeekToCurrentDate writes; they are passed to every transaction
     * query and into the details intent. Until a week window is first computed, both hold the
     * construction time.
     */
    Calendar mCalendarStart = Calendar.getInstance();
    Calendar mCalendarEnd = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_budgets, container, false);
        mActivity = (BaseFragmentActivity) getActivity();
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Order matters here: mActivity and the helper are needed by every step, and the views
        // looked up in getWidgetReference must exist before registerOnClick and loadBudgets use
        // them.
        setHeaderOptions();
        getWidgetReference(rootView);
        registerOnClick();
        loadBudgets();
        return rootView;
    }

    /**
     * Sets the host's shared header: a back arrow, a filter icon that opens showFilterDialog, and
     * an add button that swaps in TotalBudgetsFragment. The two unused slots are hidden with no
     * icon and no listener.
     */
    private void setHeaderOptions() {
        mActivity.setHeaderTitle(R.string.title_budgets);
        mActivity.setFirebaseScreenLogEvent(EventType.BUDGET_FRAGMENT);
        mActivity.showAdsView(true);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.VISIBLE,
                R.drawable.icon_header_filter, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFilterDialog();
                    }
                });

        mActivity.showAddButton(View.VISIBLE, v -> mActivity.replaceFragment(new TotalBudgetsFragment(), true));

    }

    /**
     * Looks up the views first, because manageBudgetTab, called at the end, needs mTextViewDate
     * and both arrow buttons already assigned.
     */
    private void getWidgetReference(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.f_budgets_swipe_refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.f_budgets_recyclerview);
        mTextViewDate = rootView.findViewById(R.id.f_budgets_textview_data);
        ib_budgets_arrow_previous = rootView.findViewById(R.id.ib_budgets_arrow_previous);
        ib_budgets_arrow_next = rootView.findViewById(R.id.ib_budgets_arrow_next);
        mTextViewTotalBudget = rootView.findViewById(R.id.f_budgets_textview_total_budget);
        mTextViewLeftBudget = rootView.findViewById(R.id.f_budgets_textview_left_budget);
        mTextViewLeftBudgetLabel = rootView.findViewById(R.id.f_budgets_textview_left_budget_label);
        mLinearLayoutEmpty = rootView.findViewById(R.id.f_budgets_linear_empty);
        mActivity.setBehaviorAnimation(mRecyclerView);
        manageBudgetTab();

        // Next and previous shift the stored week by seven days and then reload. These arrows are
        // visible only in weekly mode, after a week window has been computed.
        ib_budgets_arrow_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextViewDate.setText(getLastWeekToCurrentDate(true, false));
                loadBudgets();
            }
        });

        ib_budgets_arrow_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextViewDate.setText(getLastWeekToCurrentDate(false, true));
                loadBudgets();
            }
        });
    }

    private void registerOnClick() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorAccent), ContextCompat.getColor(mActivity, R.color.colorAccent), ContextCompat.getColor(mActivity, R.color.colorPrimary));
        // The spinner is stopped at once because loadBudgets runs synchronously on this thread.
        // The totals zeroed here are zeroed again inside calculateBudgets.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mDoubleTotalBudget = 0;
            mDoubleTotalLeftBudget = 0;
            mDoubleTotalSpentBudget = 0;
            mSwipeRefreshLayout.setRefreshing(false);
            loadBudgets();
        });
    }

    /**
     * Builds a month strip centred on mLongMilliseconds that reaches ten years either side. It
     * then shows either the strip or the week label and arrows, depending on the stored weekly
     * setting.
     */
    private void manageBudgetTab() {
        // Default selected date will be now
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(mLongMilliseconds);

        // Starting date for calendar which will be now - 10 years
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(mLongMilliseconds);
        startDate.add(Calendar.YEAR, -10);

        // End date for the calendar which will be now + 10 years
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(mLongMilliseconds);
        endDate.add(Calendar.YEAR, 10);

        // The isTablet resource chooses a month label size of 25 or 15.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        mCalendarView = new HorizontalCalendar.Builder(rootView, R.id.f_budgets_calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .mode(HorizontalCalendar.Mode.MONTHS)
                .configure()
                .formatMiddleText("MMM, yyyy")
                .sizeMiddleText(isTablet ? 25 : 15)
                .sizeBottomText(10)
                .showTopText(false)
                .showBottomText(false)
                .end()
                .defaultSelectedDate(selectedDate)
                .build();

        // The calendar is rebuilt on every onCreateView; defaultSelectedDate above shows the month
        // held in mLongMilliseconds.
        mCalendarView.refresh();
        // Picking a month replaces mLongMilliseconds, which calculateBudgets and each row bind
        // then pass to the transaction query.
        mCalendarView.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                mLongMilliseconds = date.getTimeInMillis();
                loadBudgets();
            }
        });

        // In weekly mode a call with both flags false rebuilds the window as the stored end day
        // and the six days before it. The arrows therefore always move from a set window, even
        // after the view is recreated.
        if (mActivity.getMyApplication().isWeeklyBudget()) {
            mTextViewDate.setText(getLastWeekToCurrentDate(false, false));
            mTextViewDate.setVisibility(View.VISIBLE);
            ib_budgets_arrow_previous.setVisibility(View.VISIBLE);
            ib_budgets_arrow_next.setVisibility(View.VISIBLE);
            mCalendarView.hide();
        } else {
            mTextViewDate.setVisibility(View.GONE);
            ib_budgets_arrow_previous.setVisibility(View.GONE);
            ib_budgets_arrow_next.setVisibility(View.GONE);
            mCalendarView.show();
        }
        // In spent mode the header label is switched once here, because calculateBudgets relabels
        // only in left mode.
        if (!mActivity.getMyApplication().isLeftBudget()) {
            mTextViewLeftBudgetLabel.setText(R.string.lbl_spent);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, so changes made in activities started from this
        // screen show up on return.
        super.onResume();
        loadBudgets();
    }

    /**
     * Reloads every budget row and recomputes the header totals for the current month or week,
     * then shows either the list or the empty layout. loadBudgets and deleteBudget depend on it
     * replacing mDataHolderBudgetList.
     */
    public void calculateBudgets() {
        mDoubleTotalBudget = 0;
        mDoubleTotalLeftBudget = 0;
        mDoubleTotalSpentBudget = 0;
        mDataHolderBudgetList = mySQLiteHelper.getBudgetList();

        DataHolder mDataHolderTransaction;
        double mDoubleTotalExpense = 0;
        double mDoubleLeftAmount;
        // For each budget, add its amount to the total and query that category's transactions for
        // the selected period. Only rows whose account type matches KEY_IS_EXPENSE, ignoring case,
        // are summed. A row with no account type makes requireNonNull throw NullPointerException,
        // and a non-numeric amount makes Double.parseDouble throw.
        for (int i = 0; i < mDataHolderBudgetList.getRow().size(); i++) {
            mDoubleTotalBudget += Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderBudgetList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            String mStringCategoryId = mDataHolderBudgetList.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
            mDoubleTotalExpense = 0;
            mDataHolderTransaction = mySQLiteHelper.getTransactionListFromCategoryId(mStringCategoryId, mLongMilliseconds, mActivity.getMyApplication().isWeeklyBudget(), mCalendarStart, mCalendarEnd);
            for (int j = 0; j < mDataHolderTransaction.getRow().size(); j++) {
                if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(j).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    mDoubleTotalExpense += Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransaction.getRow().get(j).get(mySQLiteHelper.KEY_AMOUNT)));
                }
            }
            mDoubleTotalSpentBudget += mDoubleTotalExpense;
            mDoubleTotalLeftBudget += mDoubleTotalExpense;
            // The header is rewritten on every pass, so the text left on screen comes from the
            // last pass, which covers all budgets. Example: budgets 100 and 50 with expenses 30
            // and 80 give 70 after the first pass, then 150 - 110 = 40, shown as left. With
            // expenses 30 and 130 the result is -10, shown as 10 with the over label.
            mDoubleLeftAmount = mDoubleTotalBudget - mDoubleTotalLeftBudget;
            if(mActivity.getMyApplication().isLeftBudget()) {
                if (mDoubleLeftAmount < 0)
                {
                    double absLeftAmount = Math.abs(mDoubleLeftAmount);
                    // The pattern "00.00" pads to at least two integer digits and exactly two
                    // fraction digits: 5.5 prints as 05.50 and 1234.567 as 1234.57.
                    mTextViewLeftBudget.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(absLeftAmount)));
                    mTextViewLeftBudgetLabel.setText(R.string.lbl_over);
                }
                else
                {
                    mTextViewLeftBudget.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleLeftAmount)));
                    mTextViewLeftBudgetLabel.setText(R.string.lbl_left);
                }
            }
            else {
                // Spent mode shows the running expense total with the spent label set in
                // manageBudgetTab.
                mTextViewLeftBudget.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalSpentBudget)));
            }

        }
        // With no budgets the loop never writes the header, so this sets it to the zero spent
        // total, printed as 00.00.
        if(mDataHolderBudgetList.getRow().size() <= 0) {
            mTextViewLeftBudget.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalSpentBudget)));
        }
        mTextViewTotalBudget.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),  new DecimalFormat("00.00").format(mDoubleTotalBudget)));
        // The swipe layout holds the list, so hiding it leaves only the empty-state layout
        // visible.
        if (mDataHolderBudgetList.getRow().size() > 0) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds rows straight from mDataHolderBudgetList. Each bind runs its own transaction query
     * with the same month and week state as calculateBudgets, so each row's figures match that
     * budget's share of the header totals.
     */
    public class BudgetListAdapter extends RecyclerView.Adapter<BudgetListAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_budgets, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.mTextViewCateName.setText(StaticData.replaceCategoryName(
                    mActivity.getMyApplication().getLanguageCode(),
                    mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_NAME)));
            double mDoubleBalance = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));
            holder.mTextViewBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleBalance)));

            String mStringCategoryId = mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_ID);
            DataHolder mDataHolderTransaction = mySQLiteHelper.getTransactionListFromCategoryId(mStringCategoryId, mLongMilliseconds, mActivity.getMyApplication().isWeeklyBudget(), mCalendarStart, mCalendarEnd);
            double mDoubleTotalExpense = 0;
            for (int j = 0; j < mDataHolderTransaction.getRow().size(); j++) {
                if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(j).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    mDoubleTotalExpense += Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransaction.getRow().get(j).get(mySQLiteHelper.KEY_AMOUNT)));
                }
            }
            // The row's amount left is its budget minus its expenses in the period; both branches
            // below read it.
            double mDoubleLeftAmount = (mDoubleBalance - mDoubleTotalExpense);
            if(mActivity.getMyApplication().isLeftBudget()) {
                // Left mode: a negative amount shows the overrun as a positive sum with a full
                // bar. Otherwise the bar shows the share still left, and exactly zero left takes
                // that branch and shows 0 %.
                if (mDoubleLeftAmount < 0) {
                    double absLeftAmount = Math.abs(mDoubleLeftAmount);
                    holder.mTextViewLeftBalanceLabel.setText(R.string.lbl_over_);
                    holder.mTextViewLeftBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(absLeftAmount)));
                    holder.tvPercentage.setText(getString(R.string.lbl_over));
                    holder.progressBar.setProgress(100);
                } else {
                    holder.mTextViewLeftBalanceLabel.setText(R.string.lbl_left_);
                    holder.mTextViewLeftBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleLeftAmount)));

                    // Math.round of the percent times 100, followed by integer division by 100,
                    // truncates to a whole percent. For example, 30 left of 120 gives 2500 / 100 =
                    // 25, and 1 left of 3 gives 3333 / 100 = 33.
                    int percentage = (int) Math.round((mDoubleLeftAmount / mDoubleBalance) * 100d * 100) / 100;
                    holder.progressBar.setProgress(percentage);
                    holder.tvPercentage.setText(percentage + " %");
                }
            }
            else {

                holder.mTextViewLeftBalanceLabel.setText(R.string.lbl_spent_);
                holder.mTextViewLeftBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalExpense)));

                // Spent mode: while something is left, the bar shows the share spent, so 45 spent
                // of 60 gives 75 %. Once expenses reach the budget, including exactly equal, the
                // row shows over with a full bar.
                if (mDoubleLeftAmount > 0)
                {
                    int percentage = (int) Math.round((mDoubleTotalExpense / mDoubleBalance) * 100d * 100) / 100;
                    holder.tvPercentage.setText(percentage + " %");
                    holder.progressBar.setProgress(percentage);
                }
                else
                {
                    holder.tvPercentage.setText(getString(R.string.lbl_over));
                    holder.progressBar.setProgress(100);
                }

            }

            // KEY_TYPE_ICON is parsed as an index into StaticData.defaultCategoriesIcons. The
            // glyph is tinted white and set on a circle tinted with the row's KEY_ICON_BG, which
            // Color.parseColor must accept or it throws IllegalArgumentException.
            Drawable mDrawableSmallIcon = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            mDrawableSmallIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            holder.mImageViewIcon.setImageDrawable(mDrawableSmallIcon);
            Drawable mDrawableSmallIconBg = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            mDrawableSmallIconBg.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
            holder.mImageViewIcon.setBackground(mDrawableSmallIconBg);

        }

        @Override
        public int getItemCount() {
            // Reads the field on each call, so the count follows whichever list calculateBudgets
            // loaded last.
            return mDataHolderBudgetList.getRow().size();
        }

        /**
         * A tap opens the budget details screen and a long press opens the edit and delete options
         * for the same row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            ProgressBar progressBar;
            TextView mTextViewCateName, mTextViewBalance, mTextViewLeftBalance, mTextViewLeftBalanceLabel, tvPercentage;
            ImageView mImageViewIcon;

            public MyViewHolder(View convertView) {
                super(convertView);
                convertView.setOnClickListener(this);
                convertView.setOnLongClickListener(this);

                mTextViewCateName = (TextView) convertView.findViewById(R.id.r_budgets_textview_category);
                mTextViewBalance = (TextView) convertView.findViewById(R.id.r_budgets_textview_total);
                mTextViewLeftBalance = (TextView) convertView.findViewById(R.id.r_budgets_textview_left);
                mTextViewLeftBalanceLabel = (TextView) convertView.findViewById(R.id.r_budgets_textview_left_label);
                mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_budgets_imageview_icon);
                progressBar = convertView.findViewById(R.id.progressBar);
                tvPercentage = convertView.findViewById(R.id.tvPercentage);
            }

            @Override
            public void onClick(View v) {
                // The date extra is the month strip's selected date, and the two week calendars
                // are sent as Serializable extras, so the details screen receives both the month
                // and the current week window.
                Calendar calendar = mCalendarView.getSelectedDate();
                Intent intent = new Intent(mActivity, BudgetDetailsActivity.class);
                intent.putExtra(getString(R.string.int_category_name), mDataHolderBudgetList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                intent.putExtra(getString(R.string.int_category_id), mDataHolderBudgetList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_CATEGORY_ID));
                intent.putExtra(getString(R.string.int_date), calendar.getTimeInMillis());
                intent.putExtra(getString(R.string.calendar_start), mCalendarStart);
                intent.putExtra(getString(R.string.calendar_end), mCalendarEnd);
                startActivity(intent);
            }

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so onClick does not also fire for it.
                showOptionsDialog(getAdapterPosition());
                return true;
            }
        }
    }

    /**
     * Shows a full-screen options dialog with a transparent background for one row. The position
     * is captured at the long press and used by both the edit and the delete action.
     */
    public void showOptionsDialog(final int position) {
        mDialogOptions = new Dialog(mActivity);
        mDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogOptions.setContentView(R.layout.dialog_options);
        mDialogOptions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mTextViewEdit = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_edit);
        TextView mTextViewDelete = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_delete);
        TextView mTextViewCancel = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_cancel);

        // Edit launches EditBudgetItemActivity for a result, and onActivityResult reloads only
        // when it returns RESULT_OK with the same request code.
        mTextViewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, EditBudgetItemActivity.class);
            intent.putExtra(getString(R.string.int_budget_id), mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_BUDGET_ID));
            startActivityForResult(intent, StaticData.REQUEST_EDIT_BUDGET);
            mDialogOptions.cancel();
        });

        mTextViewDelete.setOnClickListener(v -> {
            // Deletion runs only from the confirmation callback. The options dialog closes right
            // away while the alert stays up.
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_budget_delete), () -> deleteBudget(position));
            mDialogOptions.cancel();
        });

        mTextViewCancel.setOnClickListener(v -> mDialogOptions.cancel());
        mDialogOptions.show();
    }

    /**
     * Lets the user choose weekly or monthly budgets. The choice stays inside the dialog until
     * Apply; Close and Cancel drop it without touching the stored setting.
     */
    public void showFilterDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.setContentView(R.layout.dialog_budget_filter);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatImageView ivDialogClose = dialog.findViewById(R.id.imgClose);
        RelativeLayout relativeWeekly = dialog.findViewById(R.id.relativeWeekly);
        RelativeLayout relativeMonthly = dialog.findViewById(R.id.relativeMonthly);
        TextView tvWeeklyDate = dialog.findViewById(R.id.tvWeeklyDate);
        TextView tvMonthlyDate = dialog.findViewById(R.id.tvMonthlyDate);
        AppCompatButton btnApply = dialog.findViewById(R.id.btnApply);
        AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);

        // AtomicReference serves as a mutable holder that the click lambdas can write, since
        // captured locals must be effectively final. It starts from the stored setting.
        AtomicReference<Boolean> mBooleanIsWeekSelected = new AtomicReference<>(false);
        if (mActivity.getMyApplication().isWeeklyBudget()) {
            mActivity.setFilterValueForBudgetIcon(tvWeeklyDate, true);
            mActivity.setFilterValueForBudgetIcon(tvMonthlyDate, false);
            mBooleanIsWeekSelected.set(true);
        } else {
            mActivity.setFilterValueForBudgetIcon(tvWeeklyDate, false);
            mActivity.setFilterValueForBudgetIcon(tvMonthlyDate, true);
            mBooleanIsWeekSelected.set(false);
        }
        relativeWeekly.setOnClickListener(v -> {
            mBooleanIsWeekSelected.set(true);
            mActivity.setFilterValueForBudgetIcon(tvWeeklyDate, true);
            mActivity.setFilterValueForBudgetIcon(tvMonthlyDate, false);
        });

        relativeMonthly.setOnClickListener(v -> {
            mBooleanIsWeekSelected.set(false);
            mActivity.setFilterValueForBudgetIcon(tvWeeklyDate, false);
            mActivity.setFilterValueForBudgetIcon(tvMonthlyDate, true);
        });

        ivDialogClose.setOnClickListener(view1 -> dialog.cancel());

        // Apply switches the visible controls, writes the choice under sp_is_weekly_budget with a
        // synchronous commit, then reloads and closes the dialog.
        btnApply.setOnClickListener(view -> {
            if (mBooleanIsWeekSelected.get()) {
                // A call with both flags false keeps the stored end day and puts the start six
                // days before it.
                mTextViewDate.setText(getLastWeekToCurrentDate(false, false));
                mTextViewDate.setVisibility(View.VISIBLE);
                ib_budgets_arrow_previous.setVisibility(View.VISIBLE);
                ib_budgets_arrow_next.setVisibility(View.VISIBLE);
                mCalendarView.hide();
                mActivity.mEditor.putBoolean(getString(R.string.sp_is_weekly_budget), true);
            } else {
                mTextViewDate.setVisibility(View.GONE);
                ib_budgets_arrow_previous.setVisibility(View.GONE);
                ib_budgets_arrow_next.setVisibility(View.GONE);
                mCalendarView.show();
                mActivity.mEditor.putBoolean(getString(R.string.sp_is_weekly_budget), false);
            }
            mActivity.mEditor.commit();
            loadBudgets();
            dialog.cancel();
        });
        btnCancel.setOnClickListener(view1 -> dialog.cancel());
        dialog.show();
    }

    /**
     * Deletes the row from TABLE_BUDGET by budget id, drops it from the in-memory list and
     * notifies the adapter, so later rows rebind at their new positions. calculateBudgets then
     * reloads the list from the database and refreshes the header totals.
     */
    private void deleteBudget(int position) {
        mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.KEY_BUDGET_ID, mDataHolderBudgetList.getRow().get(position).get(mySQLiteHelper.KEY_BUDGET_ID));
        mDataHolderBudgetList.RemoveRow(position);
        mBudgetListAdapter.notifyItemRemoved(position);
        mBudgetListAdapter.notifyItemRangeChanged(position, mDataHolderBudgetList.getRow().size());
        calculateBudgets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled edits leave the list as it is.
        if (requestCode == (StaticData.REQUEST_EDIT_BUDGET) && resultCode == Activity.RESULT_OK) {
            loadBudgets();
        }
    }

    /**
     * calculateBudgets must run first so the new adapter reads the freshly loaded list. Each call
     * then installs a new layout manager, animator and adapter and sets the fall-down layout
     * animation.
     */
    public void loadBudgets() {
        calculateBudgets();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mBudgetListAdapter = new BudgetListAdapter();
        mRecyclerView.setAdapter(mBudgetListAdapter);
        LayoutAnimationController mLayoutAnimationController = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(mLayoutAnimationController);
    }

    /**
     * Moves the stored week window and returns its label. Next and previous shift both ends by
     * seven days. With both flags false, the end stays on its current day and the start goes six
     * days before it.
     */
    private String getLastWeekToCurrentDate(boolean isNextClick, boolean isPreviousClick) {
        // Starts from the stored millis rather than from the working calendars, so each call
        // builds on the last saved window.
        mCalendarStart.setTimeInMillis(mMillsForStartDay);
        mCalendarEnd.setTimeInMillis(mMillsForEndDay);
        if (isNextClick) {
            mCalendarStart.add(Calendar.DATE, 7);
            mCalendarEnd.add(Calendar.DATE, 7);
        } else if (isPreviousClick) {
            mCalendarStart.add(Calendar.DATE, -7);
            mCalendarEnd.add(Calendar.DATE, -7);
        } else {
            mCalendarStart.setTimeInMillis(mMillsForEndDay);
            mCalendarStart.add(Calendar.DATE, -6);
            mCalendarEnd.add(Calendar.DATE, 0);
        }
        // Both ends are cut to midnight, the time transactions are dated at. For example, starting
        // at 15 Mar 14:30 the first call gives 09 Mar 00:00 to 15 Mar 00:00, labelled "09 Mar To
        // 15 Mar".
        mCalendarStart.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarStart.set(Calendar.MINUTE, 0);
        mCalendarStart.set(Calendar.SECOND, 0);
        mCalendarStart.set(Calendar.MILLISECOND, 0);
        // AM_PM is set before HOUR_OF_DAY so that HOUR_OF_DAY 0 decides the hour and the end
        // stays at midnight.
        mCalendarEnd.set(Calendar.AM_PM, Calendar.AM);
        mCalendarEnd.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarEnd.set(Calendar.MINUTE, 00);
        mCalendarEnd.set(Calendar.SECOND, 00);
        mCalendarEnd.set(Calendar.MILLISECOND, 00);

        // Saving the trimmed ends lets the next arrow press continue from this window.
        mMillsForStartDay = mCalendarStart.getTimeInMillis();
        mMillsForEndDay = mCalendarEnd.getTimeInMillis();

        // Locale.US fixes the month abbreviations in the label, whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.US);
        @SuppressLint("DefaultLocale") String mStringToDate = sdf.format(mCalendarStart.getTime()) + " To " + sdf.format(mCalendarEnd.getTime());
        return mStringToDate;
    }

}
