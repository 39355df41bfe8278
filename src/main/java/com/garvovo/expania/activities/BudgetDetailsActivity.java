/*
 * Shows the transactions of one budget category in a list, reading the category id, name,
 * reference date and week bounds from the launching intent. Startup runs in a fixed order: read
 * the extras, bind the views and build the week label or month picker, then query and bind the
 * rows. In monthly mode, picking a month in the horizontal calendar changes the shared reference
 * date and runs the query again. In weekly mode, building the label moves the end calendar to
 * midnight before the same calendars are passed to the query.
 */
package com.garvovo.expania.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.R;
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

public class BudgetDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private BaseFragmentActivity mActivity;
    private ImageView mImageViewClose, mImageViewSave;
    private TextView mTextViewTitle, mTextViewDate;
    private RecyclerView mRecyclerView;
    private String mStringCategoryID = "";
    private String mStringCategoryName = "";
    private DataHolder mDataHolderTransactionList;
    private MySQLiteHelper mySQLiteHelper;
    private LinearLayout mLinearLayoutCalendar;
    /**
     * Reference date for the query. It starts at now, is replaced by the intent extra (which
     * itself defaults to now), and changes on each month pick.
     */
    private long mLongMilliseconds = System.currentTimeMillis();

    /**
     * Filled from the week calendars by getLastWeekToCurrentDate each time it runs.
     */
    private long mMillsForStartDay = System.currentTimeMillis();
    private long mMillsForEndDay = System.currentTimeMillis();
    /**
     * Both calendars are replaced in onCreate by the intent extras, so these initial instances are
     * discarded.
     */
    Calendar mCalendarStart = Calendar.getInstance();
    Calendar mCalendarEnd = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_details);
        mActivity = BudgetDetailsActivity.this;
        setFirebaseScreenLogEvent(EventType.BUDGET_ITEM_DETAIL_ACTIVITY);
        mySQLiteHelper = getMyApplication().getDataBase();
        mStringCategoryID = getIntent().getStringExtra(getString(R.string.int_category_id));
        mStringCategoryName = getIntent().getStringExtra(getString(R.string.int_category_name));
        mLongMilliseconds = getIntent().getLongExtra(getString(R.string.int_date), System.currentTimeMillis());
        // If an extra is absent, the field becomes null, and weekly mode then throws when
        // getLastWeekToCurrentDate calls set on the end calendar.
        mCalendarStart = (Calendar) getIntent().getExtras().get(getString(R.string.calendar_start));
        mCalendarEnd = (Calendar) getIntent().getExtras().get(getString(R.string.calendar_end));
        // The extras must be read before this call, because manageBudgetTab formats the week
        // calendars and seeds the picker from mLongMilliseconds.
        getWidgetReference();
        registerClickEvent();
        // Runs after the views are bound, since it writes to the title and the RecyclerView.
        loadBudgets();
    }

    private void getWidgetReference() {
        mImageViewClose = findViewById(R.id.a_budget_details_imageview_close);
        mImageViewSave = findViewById(R.id.a_budget_details_imageview_save);
        mTextViewTitle = findViewById(R.id.a_budget_details_textview_title);
        mTextViewDate = findViewById(R.id.a_budget_details_textview_date);
        mRecyclerView = findViewById(R.id.a_budget_details_recyclerview);
        mLinearLayoutCalendar = findViewById(R.id.a_budget_details_linear_calendarView);

        // Called here so the date label and calendar container are already bound before their
        // visibility is set.
        manageBudgetTab();
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the close icon is matched here, and tapping it ends the activity.
        if (v == mImageViewClose) {
            finish();
        }
    }

    private void manageBudgetTab() {
        if (getMyApplication().isWeeklyBudget()) {
            // Both flags are false, so the calendars are not shifted, and only the end is moved to
            // midnight.
            mTextViewDate.setText(getLastWeekToCurrentDate(false, false));
            mTextViewDate.setVisibility(View.VISIBLE);
            mLinearLayoutCalendar.setVisibility(View.GONE);
        } else {
            mTextViewDate.setVisibility(View.GONE);
            mLinearLayoutCalendar.setVisibility(View.VISIBLE);

            // The picker spans ten years before and after today, not before and after the
            // reference date.
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -10);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);


            boolean isTablet = getResources().getBoolean(R.bool.isTablet);

            Calendar defaultSelectedDate = Calendar.getInstance();
            // Preselects the month that holds the reference date, so a date in March opens with
            // March highlighted among the five visible months.
            defaultSelectedDate.setTimeInMillis(mLongMilliseconds);
            HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(BudgetDetailsActivity.this, R.id.a_budget_details_calendarView)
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
                    .defaultSelectedDate(defaultSelectedDate)
                    .build();

            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {
                    // Any day inside the picked month is passed on, and the query is expected to
                    // resolve the month from it.
                    mLongMilliseconds = date.getTimeInMillis();
                    loadBudgets();
                }
            });
        }
    }

    /**
     * Empty override: nothing in this activity swaps fragments.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean b1) {
    }

    @Override
    public void setHeaderTitle(int headerTitle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void loadBudgets() {
        // Queries the database on every call. The weekly flag is read again here, and the
        // calendars reflect any change made by getLastWeekToCurrentDate.
        mDataHolderTransactionList = mySQLiteHelper.getTransactionListFromCategoryId(mStringCategoryID, mLongMilliseconds, getMyApplication().isWeeklyBudget(), mCalendarStart, mCalendarEnd);
        mTextViewTitle.setText(mStringCategoryName);


        // A new layout manager and a new adapter are created on each reload, so the list is
        // rebuilt from the fresh result instead of being diffed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        BudgetListAdapter budgetListAdapter = new BudgetListAdapter();
        mRecyclerView.setAdapter(budgetListAdapter);

        //RecyclerView animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        // The animation is applied on the list's next layout pass, so rows fall in after each
        // reload.
        mRecyclerView.setLayoutAnimation(controller);
    }

    public class BudgetListAdapter extends RecyclerView.Adapter<BudgetListAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTextViewPayee, mTextViewDate, mTextViewAmount;

            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                mTextViewPayee = itemView.findViewById(R.id.r_budget_details_textview_payee);
                mTextViewDate = itemView.findViewById(R.id.r_budget_details_textview_date);
                mTextViewAmount = itemView.findViewById(R.id.r_budget_details_textview_amount);
            }

            @Override
            public void onClick(View v) {

            }
        }

        @NonNull
        @Override
        public BudgetListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_budget_details, viewGroup, false);
            return new BudgetListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BudgetListAdapter.MyViewHolder holder, int position) {
            // Runs one payee lookup per bound row, using the row's payee id.
            DataHolder tempPayee = mySQLiteHelper.getPayeeDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));
            if (tempPayee.getRow().size() > 0) {
                holder.mTextViewPayee.setText(tempPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
            } else {
                // Placeholder for a payee id that matches no payee record.
                holder.mTextViewPayee.setText("---");
            }
            holder.mTextViewDate.setText(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));

            // The raw amount string goes through checkAmountValue before parsing, so the parse
            // depends on that method returning numeric text.
            double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));

            // The pattern "00.00" pads to at least two digits on each side and rounds half-even:
            // 5.5 becomes "05.50" and 1234.567 becomes "1234.57".
            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));

            // Replaces the account name written a few lines above. The stored date must be epoch
            // milliseconds as text, and a missing value throws NullPointerException.
            holder.mTextViewDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_2));

            // Income rows turn green and expense rows turn red. For any other type, the holder
            // keeps whatever colour it already had.
            if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            } else if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
            }
        }


        @Override
        public int getItemCount() {
            return mDataHolderTransactionList.getRow().size();
        }
    }

    /**
     * When both flags are true, isNextWeek wins. For example, a start of 3 Mar and an end of 9 Mar
     * give "03 Mar To 09 Mar", with month names in US English.
     */
    private String getLastWeekToCurrentDate(boolean isNextWeek, boolean isLastWeek) {
        if (isNextWeek) {
            // Both calendars move together so the span keeps its length.
            mCalendarStart.add(Calendar.DATE, 7);
            mCalendarEnd.add(Calendar.DATE, 7);
        } else if (isLastWeek) {
            mCalendarStart.add(Calendar.DATE, -7);
            mCalendarEnd.add(Calendar.DATE, -7);
        }
        // The end is truncated to midnight of its own day, but the start keeps its time of day.
        // Because these calendar objects are shared, the query in loadBudgets sees the truncated
        // end.
        mCalendarEnd.set(Calendar.AM_PM, Calendar.AM);
        mCalendarEnd.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarEnd.set(Calendar.MINUTE, 0);
        mCalendarEnd.set(Calendar.SECOND, 0);
        mCalendarEnd.set(Calendar.MILLISECOND, 0);

        mMillsForStartDay = mCalendarStart.getTimeInMillis();
        mMillsForEndDay = mCalendarEnd.getTimeInMillis();

        SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.US);
        String startDate = format.format(mCalendarStart.getTime());
        String endDate = format.format(mCalendarEnd.getTime());

        startDate = startDate + " To " + endDate;
        return startDate;
    }

}
