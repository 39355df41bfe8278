/*
 * Shows the transactions of one month or one day with income, expense and balance totals, a
 * collapsible calendar that marks days having transactions, and filter and search dialogs. The
 * anchor time mLongCurrentTime and the isDateWise flag choose the rows loadTransactionList reads.
 * An applied filter lives in filterType, fromDate and toDate and is read by
 * loadFilteredTransactionList, and reloadTransactionList picks between the two. Each load replaces
 * mDataHolderTransactionList, installs a new TransactionListAdapter over it and recomputes totals.
 * Edits run in activities started with REQUEST_ADD_TRANSACTION, and their OK results and two
 * broadcasts registered in onResume trigger reloads.
 */
package com.garvovo.expania.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.bumptech.glide.Glide;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddTransactionActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.CopyTransactionActivity;
import com.garvovo.expania.commons.DateUtils;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.garvovo.expania.services.SyncDataWithServerService;
import com.garvovo.expania.views.compactcalendarview.CompactCalendarView;
import com.garvovo.expania.views.compactcalendarview.domain.Event;
import com.garvovo.expania.views.mdatepicker.MDatePicker;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The fragment is its own click listener only for the two month arrows; every other control gets a
 * lambda or an inner listener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept as a field because the sync header button shows its no-internet snackbar on this view.
     */
    public View rootView;
    /**
     * Set in onCreateView by casting getActivity(), so the host must be a BaseFragmentActivity or
     * the cast throws ClassCastException. Database, header buttons, dialogs, currency and
     * formatting helpers are all reached through it.
     */
    public BaseFragmentActivity mActivity;
    /**
     * Rows behind the recycler list. Each load replaces the whole holder, so an adapter position
     * taken from one load indexes the next one after a reload; deleteTransaction edits it in place
     * instead.
     */
    private DataHolder mDataHolderTransactionList;
    private TransactionListAdapter mTransactionListAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Rebuilt on every long press or search tap; the fields only let the listeners inside each
     * dialog cancel it.
     */
    private Dialog mDialogOptions, mDialogSearch;
    private TextView mTextViewBalance, mTextViewExpense, mTextViewIncome, mTextViewEmptyMsg;
    private ExpandableLayout expandableLayout;
    private CompactCalendarView mCompactCalendarView;
    private LinearLayout mLinearLayoutEmpty;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Anchor instant in milliseconds. In month mode it is now or the first day of the scrolled
     * month; in day mode it is the clicked day. It feeds the list query, the calendar dots, the
     * search scope and the default date of a new transaction.
     */
    private long mLongCurrentTime = System.currentTimeMillis();
    /**
     * True only after a calendar day click. It switches the list query to a single day, the
     * empty-list message, the search scope and the header format used by Reset.
     */
    private boolean isDateWise = false;
    private SearchListAdapter mSearchListAdapter;
    /**
     * Search results read by SearchListAdapter. The text watcher replaces the holder and then
     * notifies the adapter, which reads this field on every call.
     */
    private DataHolder mDataHolderSearch;
    private AppCompatImageView imgNext, imgPrevious;
    private AppCompatTextView tvDate;

    /**
     * "Default" means no filter is applied. Only Apply in the filter dialog stores one of "Today",
     * "All", "Month", "Year" or "Custom", and the reset paths put "Default" back. The values are
     * compared as plain strings in several switches, so a new type must be added to each of them.
     */
    private String filterType = "Default";
    /**
     * Range of the applied filter. It is read only when filterType is not "Default": for reloads,
     * and to prefill the dialog's label for the applied type.
     */
    private long fromDate = System.currentTimeMillis(), toDate = System.currentTimeMillis();
    /**
     * Puts the screen back to the current month in month mode with no filter, as the calendar
     * header button does, except that the calendar is always collapsed instead of toggled.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                expandableLayout.collapse();
                mLongCurrentTime = System.currentTimeMillis();
                isDateWise = false;
                loadTransactionList(mLongCurrentTime);
                mCompactCalendarView.setCurrentDate(new Date());
                addEventsInCalendarView(false);
                // loadTransactionList does not read filterType, so clearing it after the load only
                // makes later reloads and the filter dialog treat the screen as unfiltered.
                filterType = "Default";
                tvDate.setText(mActivity.getCommonMethod().getCurrentMonth());
                imgNext.setVisibility(View.VISIBLE);
                imgPrevious.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                // Any exception is printed and swallowed, so a failing refresh stops at that step
                // and leaves the later widgets unchanged instead of crashing the broadcast.
                e.printStackTrace();
            }
        }
    };

    /**
     * Reloads the applied filter, or else the current anchor and mode, unless the broadcast
     * carries the bundle_from extra as true. A missing extra counts as false.
     */
    private final BroadcastReceiver broadcastSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!intent.getBooleanExtra(getString(R.string.bundle_from), false)) {
                    reloadTransactionList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Log event for HomeFragment
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setFirebaseScreenLogEvent(EventType.HOME_FRAGMENT);

        // Each new view starts at now in month mode, whatever the fields held before.
        mLongCurrentTime = System.currentTimeMillis();
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        isDateWise = false;
        // Must run before setHeaderOptions and the first load, which use tvDate, the recycler and
        // the total views. It also draws the calendar dots, which needs mySQLiteHelper and the
        // anchor set just above.
        getWidgetReference(rootView);
        registerOnClick();
        setHeaderOptions();
        loadTransactionList(mLongCurrentTime);

        return rootView;
    }

    /**
     * Installs this screen's header actions on the host activity; each lambda captures this
     * fragment, so it acts on this instance's state.
     */
    private void setHeaderOptions() {

        // Toggles the calendar, but the reset below runs on both expand and collapse: the anchor
        // becomes now, day mode and any filter are dropped, and the arrows come back.
        mActivity.setLeft1Button(0, R.drawable.icon_header_calendar, v -> {
            if (expandableLayout.isExpanded())
                expandableLayout.collapse();
            else
                expandableLayout.expand();

            mLongCurrentTime = System.currentTimeMillis();
            isDateWise = false;
            loadTransactionList(mLongCurrentTime);
            mCompactCalendarView.setCurrentDate(new Date());
            addEventsInCalendarView(false);
            filterType = "Default";
            tvDate.setText(mActivity.getCommonMethod().getCurrentMonth());
            imgNext.setVisibility(View.VISIBLE);
            imgPrevious.setVisibility(View.VISIBLE);
        });
        // The sync service is started only when the connectivity check passes; otherwise a red
        // snackbar is shown and nothing else happens.
        mActivity.setLeft2Button(0, R.drawable.icon_header_sync, v -> {
            if (mActivity.getCommonMethod().isOnline(mActivity)) {
                Intent intent = new Intent(mActivity, SyncDataWithServerService.class);
                mActivity.startService(intent);
            } else {
                mActivity.getAppAlertDialog().showSnackBar(rootView, getString(R.string.validation_no_internet), R.color.colorRed);
            }
        });

        // The calendar is collapsed first so the full-screen filter dialog opens over the plain
        // list.
        mActivity.setRight1Button(0, R.drawable.icon_header_filter, v -> {
            expandableLayout.collapse();
            showFilterDialog();
        });
        mActivity.setRight2Button(0, R.drawable.icon_header_search, v -> showSearchDialog());

        // Opens the add screen with the anchor as its default date. In day mode that is the
        // clicked day; in month mode it is now or the first day of the scrolled month.
        mActivity.showAddButton(0, v -> {
            Intent intent = new Intent(mActivity, AddTransactionActivity.class);
            intent.putExtra(getString(R.string.int_date), mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mLongCurrentTime, StaticData.DATE_FORMAT_1));
            // The type-name extra is the same KEY_IS_EXPENSE value that the list compares account
            // types against for expense rows.
            intent.putExtra(getString(R.string.int_type_name), mySQLiteHelper.KEY_IS_EXPENSE);
            // This request code makes onActivityResult reload the list and dots when the add
            // screen returns RESULT_OK.
            startActivityForResult(intent, StaticData.REQUEST_ADD_TRANSACTION);
        });

        mActivity.setHeaderTitle(getString(R.string.app_name));

        mActivity.showAdsView(false);

        // Initial header label for month mode; the calendar listener and the filter dialog
        // overwrite it later.
        tvDate.setText(mActivity.getCommonMethod().getCurrentMonth());
    }

    /**
     * The parameter is the fragment's root view, despite its name; every lookup runs on it.
     */
    private void getWidgetReference(View context) {
        mTextViewBalance = context.findViewById(R.id.f_home_textview_balance);
        mTextViewExpense = context.findViewById(R.id.f_home_textview_expense);
        mTextViewIncome = context.findViewById(R.id.f_home_textview_income);
        mTextViewEmptyMsg = context.findViewById(R.id.f_home_textview_empty_msg);
        expandableLayout = context.findViewById(R.id.expandableLayout);
        mCompactCalendarView = context.findViewById(R.id.f_home_compact_calendar_view);
        mLinearLayoutEmpty = context.findViewById(R.id.f_home_linear_empty);
        AppCompatImageView imageView1 = context.findViewById(R.id.imgWave);
        tvDate = context.findViewById(R.id.tvDate);
        imgNext = context.findViewById(R.id.imgNext);
        imgPrevious = context.findViewById(R.id.imgPrevious);
        mRecyclerView = context.findViewById(R.id.f_home_recyclerview);

        mTextViewBalance.setSelected(true);
        mTextViewIncome.setSelected(true);
        mTextViewExpense.setSelected(true);

        // Glide loads the drawable resource into the wave image.
        Glide.with(this).load(R.drawable.icon_wave).into(imageView1);

        // The calendar opens on today, with the week start taken from the application setting, and
        // gets dots for the anchor's month at once.
        mCompactCalendarView.setCurrentDate(new Date());
        mCompactCalendarView.setUseThreeLetterAbbreviation(false);
        mCompactCalendarView.setFirstDayOfWeek(mActivity.getMyApplication().getFirstDayOfWeek());
        mCompactCalendarView.shouldDrawIndicatorsBelowSelectedDays(true);
        mCompactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);
        addEventsInCalendarView(false);
        mCompactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

                // A day click switches to day mode with that day as the anchor and loads only its
                // rows. The dots are not redrawn because the month has not changed. The header
                // uses DATE_FORMAT_2 here and DATE_FORMAT_3 for months, the same pair Reset
                // chooses between.
                SimpleDateFormat sdf = new SimpleDateFormat(StaticData.DATE_FORMAT_2, Locale.US);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(dateClicked.getTime());

                tvDate.setText(sdf.format(c.getTime()));
                isDateWise = true;
                mLongCurrentTime = c.getTimeInMillis();
                loadTransactionList(mLongCurrentTime);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

                // Scrolling to another month returns to month mode anchored at that month's first
                // day, reloads the list and redraws the dots for the new month.
                SimpleDateFormat sdf = new SimpleDateFormat(StaticData.DATE_FORMAT_3, Locale.US);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(firstDayOfNewMonth.getTime());

                tvDate.setText(sdf.format(c.getTime()));
                mLongCurrentTime = c.getTimeInMillis();
                isDateWise = false;
                loadTransactionList(mLongCurrentTime);
                addEventsInCalendarView(false);
            }
        });

        mActivity.setBehaviorAnimation(mRecyclerView);
        mActivity.slideUp(mActivity.bottomMenu);
    }

    private void registerOnClick() {
        imgNext.setOnClickListener(this);
        imgPrevious.setOnClickListener(this);
    }

    /**
     * The arrows only scroll the calendar; this method loads nothing itself, so the list follows
     * only through the calendar's listener.
     */
    @Override
    public void onClick(View v) {
        if (v == imgNext) {
            mCompactCalendarView.scrollRight();
        } else if (v == imgPrevious) {
            mCompactCalendarView.scrollLeft();
        }
    }

    /**
     * Every caller in this class passes false, which is the same argument slot loadTransactionList
     * fills with isDateWise, so the dots always come from the anchor's whole month. All events are
     * removed and rebuilt from those rows. An expense or income row adds one dot tagged with its
     * type; a transfer adds one dot of each colour tagged "Transfer".
     */
    public void addEventsInCalendarView(boolean filter) {
        DataHolder dataHolder = mySQLiteHelper.getTransactionListByMonth(mLongCurrentTime, filter);
        mCompactCalendarView.removeAllEvents();
        for (int i = 0; i < dataHolder.getRow().size(); i++) {

            // Long.parseLong throws on a missing or non-numeric date, and requireNonNull below
            // throws if a row has no account type; nothing here catches either.
            String date = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE);
            if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {

                // Expense
                Event ev1 = new Event(Color.parseColor("#f45555"), Long.parseLong(date), "Expense");
                mCompactCalendarView.addEvent(ev1);

                // Expense + Income
                for (int j = 0; j < mCompactCalendarView.getEvents(Long.parseLong(date)).size(); j++) {
                    Object object = mCompactCalendarView.getEvents(Long.parseLong(date)).get(j).getData();
                    if (object != null && object.equals("Income")) {
                        mCompactCalendarView.removeEvents(Long.parseLong(date));

                        ev1 = new Event(Color.parseColor("#f45555"), Long.parseLong(date));
                        Event ev2 = new Event(Color.parseColor("#09c46e"), Long.parseLong(date));

                        mCompactCalendarView.addEvent(ev1);
                        mCompactCalendarView.addEvent(ev2);
                    }
                }
            } else if (Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {

                // Income
                Event ev1 = new Event(Color.parseColor("#09c46e"), Long.parseLong(date), "Income");
                mCompactCalendarView.addEvent(ev1);
                // Mirror of the expense branch: a tagged "Expense" dot already on the day turns
                // the day into the untagged two-colour pair.
                for (int j = 0; j < mCompactCalendarView.getEvents(Long.parseLong(date)).size(); j++) {
                    Object object = mCompactCalendarView.getEvents(Long.parseLong(date)).get(j).getData();
                    if (object != null && object.equals("Expense")) {
                        mCompactCalendarView.removeEvents(Long.parseLong(date));

                        ev1 = new Event(Color.parseColor("#f45555"), Long.parseLong(date));
                        Event ev2 = new Event(Color.parseColor("#09c46e"), Long.parseLong(date));

                        mCompactCalendarView.addEvent(ev1);
                        mCompactCalendarView.addEvent(ev2);
                    }
                }
            } else {
                // Transfer
                Event ev1 = new Event(Color.parseColor("#f45555"), Long.parseLong(date), "Transfer");
                Event ev2 = new Event(Color.parseColor("#09c46e"), Long.parseLong(date), "Transfer");

                mCompactCalendarView.addEvent(ev1);
                mCompactCalendarView.addEvent(ev2);
            }
        }
    }

    /**
     * The choice being made is held in the local AtomicLong and AtomicReference boxes, because the
     * lambdas below may only capture effectively final locals. These locals shadow the fields of
     * the same names, so the fields appear only as this.filterType, this.fromDate and this.toDate,
     * and they change only when Apply is pressed.
     */
    public void showFilterDialog() {
        // The window is sized to MATCH_PARENT after setContentView, with a transparent background
        // and the slide style.
        final Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.setContentView(R.layout.dialog_transaction_filter);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatImageView imgClose = dialog.findViewById(R.id.imgClose);
        RelativeLayout relativeToday = dialog.findViewById(R.id.relativeToday);
        RelativeLayout relativeAll = dialog.findViewById(R.id.relativeAll);
        RelativeLayout relativeMonth = dialog.findViewById(R.id.relativeMonth);
        RelativeLayout relativeYear = dialog.findViewById(R.id.relativeYear);
        RelativeLayout relativeCustom = dialog.findViewById(R.id.relativeCustom);

        TextView tvTodayDate = dialog.findViewById(R.id.tvTodayDate);
        TextView tvAllDate = dialog.findViewById(R.id.tvAllDate);
        TextView tvMonthDate = dialog.findViewById(R.id.tvMonthDate);
        TextView tvYearDate = dialog.findViewById(R.id.tvYearDate);
        TextView tvCustomDate = dialog.findViewById(R.id.tvCustomDate);

        AppCompatButton btnApply = dialog.findViewById(R.id.btnApply);
        AppCompatButton btnReset = dialog.findViewById(R.id.btnReset);

        // The choice starts as "Default" even when a filter is applied, so pressing Apply without
        // picking a row keeps the applied filter and only closes the dialog.
        AtomicLong fromDate = new AtomicLong(System.currentTimeMillis());
        AtomicLong toDate = new AtomicLong(System.currentTimeMillis());
        AtomicReference<String> filterType = new AtomicReference<>("Default");

        // Shows the value of the applied filter next to its row; with "Default" no row shows a
        // value.
        switch (this.filterType) {
            case "Today":
                mActivity.setFilterValueIcon(tvTodayDate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_2));
                break;
            case "All":
                mActivity.setFilterValueIcon(tvAllDate, getString(R.string.lbl_all_transactions));
                break;
            case "Month":
                mActivity.setFilterValueIcon(tvMonthDate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_3));
                break;
            case "Year":
                mActivity.setFilterValueIcon(tvYearDate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_6));
                break;
            case "Custom":
                mActivity.setFilterValueIcon(tvCustomDate, getString(R.string.lbl_from_to_todate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_2), DateUtils.getDateFromMillisecond(this.toDate, DateUtils.DATE_FORMAT_2)));
                break;
        }

        // Today takes its range from DateUtils.getCurrentDates. Each pick blanks the labels of the
        // other four rows, so one row at most shows a value.
        relativeToday.setOnClickListener(v -> {

            filterType.set("Today");
            fromDate.set(DateUtils.getCurrentDates().first);
            toDate.set(DateUtils.getCurrentDates().second);

            mActivity.setFilterValueIcon(tvTodayDate, DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_2));
            mActivity.setFilterValueIcon(tvAllDate, "");
            mActivity.setFilterValueIcon(tvMonthDate, "");
            mActivity.setFilterValueIcon(tvYearDate, "");
            mActivity.setFilterValueIcon(tvCustomDate, "");
        });

        // Stores the range from getLastWeekDates and shows the all-transactions label instead of
        // dates; on Apply the "All" type is what sets isAll to true.
        relativeAll.setOnClickListener(v -> {

            filterType.set("All");
            fromDate.set(DateUtils.getLastWeekDates().first);
            toDate.set(DateUtils.getLastWeekDates().second);

            mActivity.setFilterValueIcon(tvAllDate, getString(R.string.lbl_all_transactions));
            mActivity.setFilterValueIcon(tvTodayDate, "");
            mActivity.setFilterValueIcon(tvMonthDate, "");
            mActivity.setFilterValueIcon(tvYearDate, "");
            mActivity.setFilterValueIcon(tvCustomDate, "");
        });

        // The picker offers only year and month. The choice is stored only in its result listener,
        // so dismissing the picker keeps the earlier choice; the range comes from getMonthDates
        // and the label uses DATE_FORMAT_3.
        relativeMonth.setOnClickListener(v -> {
            MDatePicker.create(mActivity)
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setSupportTime(true)
                    .setTwelveHour(true)
                    .setOnlyYearMonth(true)
                    .setTitle(getString(R.string.lbl_select_month))
                    .setDateSelectTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
                    .setOnDateResultListener(date -> {
                        filterType.set("Month");
                        fromDate.set(DateUtils.getMonthDates(date).first);
                        toDate.set(DateUtils.getMonthDates(date).second);

                        mActivity.setFilterValueIcon(tvMonthDate, DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_3));
                        mActivity.setFilterValueIcon(tvTodayDate, "");
                        mActivity.setFilterValueIcon(tvAllDate, "");
                        mActivity.setFilterValueIcon(tvYearDate, "");
                        mActivity.setFilterValueIcon(tvCustomDate, "");
                    })
                    .build()
                    .show();
        });

        // Same flow as Month, limited to a year; getYearDates gives the range and the label uses
        // DATE_FORMAT_6.
        relativeYear.setOnClickListener(v -> {
            MDatePicker.create(mActivity)
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setSupportTime(true)
                    .setTwelveHour(true)
                    .setOnlyYear(true)
                    .setOnlyYearMonth(true)
                    .setDateSelectTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
                    .setTitle(getString(R.string.lbl_select_year))
                    .setOnDateResultListener(date -> {
                        filterType.set("Year");
                        fromDate.set(DateUtils.getYearDates(date).first);
                        toDate.set(DateUtils.getYearDates(date).second);

                        mActivity.setFilterValueIcon(tvYearDate, DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_6));
                        mActivity.setFilterValueIcon(tvTodayDate, "");
                        mActivity.setFilterValueIcon(tvAllDate, "");
                        mActivity.setFilterValueIcon(tvMonthDate, "");
                        mActivity.setFilterValueIcon(tvCustomDate, "");
                    })
                    .build()
                    .show();
        });

        // The first and last entries of the picked range become from and to; picking a single day
        // makes both the same day.
        relativeCustom.setOnClickListener(v -> {

            // Picker type 3 selects a date range
            DatePickerBuilder builder = new DatePickerBuilder(mActivity, dateRangeSelected -> {
                filterType.set("Custom");
                fromDate.set(dateRangeSelected.get(0).getTimeInMillis());
                toDate.set(dateRangeSelected.get(dateRangeSelected.size() - 1).getTimeInMillis());

                mActivity.setFilterValueIcon(tvCustomDate, getString(R.string.lbl_from_to_todate, DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_2), DateUtils.getDateFromMillisecond(toDate.get(), DateUtils.DATE_FORMAT_2)));
                mActivity.setFilterValueIcon(tvTodayDate, "");
                mActivity.setFilterValueIcon(tvAllDate, "");
                mActivity.setFilterValueIcon(tvMonthDate, "");
                mActivity.setFilterValueIcon(tvYearDate, "");

            }).pickerType(3);

            // Optional
            builder.setHeaderColor(R.color.colorPrimaryDark);
            builder.setHeaderLabelColor(R.color.colorWhite);
            builder.setSelectionColor(R.color.colorPrimaryDark);
            builder.build().show();
        });

        // Cancelling drops the choice, since only Apply copies it into the fields.
        imgClose.setOnClickListener(v -> dialog.cancel());

        // A choice other than "Default" is copied into the fields and loaded with a filtered
        // query. The arrows are hidden because they move the calendar, not the filter range. The
        // header then shows the applied filter; Custom uses DATE_FORMAT_4 here but DATE_FORMAT_2
        // inside the dialog. The calendar dots are left as they were.
        btnApply.setOnClickListener(v -> {
            if (!filterType.get().equals("Default")) {

                this.filterType = filterType.get();
                this.fromDate = fromDate.get();
                this.toDate = toDate.get();

                loadFilteredTransactionList(this.fromDate, this.toDate, this.filterType.equals("All"));

                imgNext.setVisibility(View.GONE);
                imgPrevious.setVisibility(View.GONE);
                switch (this.filterType) {
                    case "Today":
                        tvDate.setText(getString(R.string.lbl_today));
                        break;
                    case "All":
                        tvDate.setText(getString(R.string.lbl_all_transactions));
                        break;
                    case "Month":
                        tvDate.setText(DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_3));
                        break;
                    case "Year":
                        tvDate.setText(DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_6));
                        break;
                    case "Custom":
                        tvDate.setText(getString(R.string.lbl_from_to_todate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_4), DateUtils.getDateFromMillisecond(this.toDate, DateUtils.DATE_FORMAT_4)));
                        break;
                }
            }
            dialog.cancel();
        });

        // Drops the applied filter and reloads the anchor in its current mode. The header is
        // rebuilt from the anchor with the day or month format that isDateWise selects, so a day
        // clicked before filtering reappears.
        btnReset.setOnClickListener(v -> {
            this.filterType = "Default";

            loadTransactionList(mLongCurrentTime);
            tvDate.setText(new SimpleDateFormat(isDateWise ? StaticData.DATE_FORMAT_2 : StaticData.DATE_FORMAT_3, Locale.US).format(new Date(mLongCurrentTime)));

            imgNext.setVisibility(View.VISIBLE);
            imgPrevious.setVisibility(View.VISIBLE);
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Same steps as loadTransactionList, but the rows come from the applied range; isAll is true
     * only for the "All" type. The totals then cover the filtered rows. The empty message still
     * follows isDateWise, not the filter.
     */
    public void loadFilteredTransactionList(long fromDate, long toDate, boolean isAll) {
        mDataHolderTransactionList = mySQLiteHelper.getTransactionListByFilter(fromDate, toDate, isAll);
        // A fresh layout manager and adapter are installed on every load, so old adapter positions
        // become void. The fall-down layout animation set next plays on the following layout pass.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mTransactionListAdapter = new TransactionListAdapter();
        mRecyclerView.setAdapter(mTransactionListAdapter);

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(animationController);
        calculateBalance();

        if (mDataHolderTransactionList.getRow().size() > 0) {
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }

        if (isDateWise) {
            mTextViewEmptyMsg.setText(R.string.empty_msg_transaction_this_month);
        } else {
            mTextViewEmptyMsg.setText(R.string.empty_msg_transaction);
        }
    }

    /**
     * Each call builds a new dialog and a new empty result holder and adapter, so a reopened
     * search starts blank. Picking a result opens the edit screen with REQUEST_ADD_TRANSACTION,
     * whose OK result reloads the main list.
     */
    public void showSearchDialog() {

        mDialogSearch = new Dialog(mActivity);
        mDialogSearch.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogSearch.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogSearch.setContentView(R.layout.dialog_search);
        mDialogSearch.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialogSearch.show();
        ImageView imageViewBack = (ImageView) mDialogSearch.findViewById(R.id.d_search_imageview_back);
        AutoCompleteTextView autoCompleteEditTextSearch = (AutoCompleteTextView) mDialogSearch.findViewById(R.id.d_search_edittext_search);
        ListView listView = (ListView) mDialogSearch.findViewById(R.id.d_search_listview);

        mDataHolderSearch = new DataHolder();

        mActivity.setRippleEffect(imageViewBack);
        mSearchListAdapter = new SearchListAdapter();

        listView.setAdapter(mSearchListAdapter);

        // Search Edittext text change event
        autoCompleteEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each change queries the database with the whole text, the current mode and the
                // anchor, so results stay inside the day or month on screen. Clearing the text
                // swaps in an empty holder, and the list empties without a query.
                if (charSequence.length() > 0) {
                    mDataHolderSearch = mySQLiteHelper.getTransactionListBySearch(charSequence.toString(), isDateWise, mLongCurrentTime);
                } else {
                    mDataHolderSearch = new DataHolder();
                }
                mSearchListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Search list item click event
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent(mActivity, AddTransactionActivity.class);
            intent.putExtra(getString(R.string.int_transaction_id), mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_ID));
            startActivityForResult(intent, StaticData.REQUEST_ADD_TRANSACTION);
            mDialogSearch.cancel();
        });

        // Back Imageview click event
        imageViewBack.setOnClickListener(v -> mDialogSearch.cancel());
    }

    /**
     * Loads the anchor's day or month, depending on isDateWise, and rebuilds the adapter, totals
     * and empty state. Example: after scrolling to a month, currentTime is that month's first day
     * and isDateWise is false, so the whole month is shown. It does not read or clear filterType.
     */
    public void loadTransactionList(long currentTime) {
        mDataHolderTransactionList = mySQLiteHelper.getTransactionListByMonth(currentTime, isDateWise);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mTransactionListAdapter = new TransactionListAdapter();
        mRecyclerView.setAdapter(mTransactionListAdapter);

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(animationController);
        calculateBalance();

        // The empty layout shows only when the load returns zero rows.
        if (mDataHolderTransactionList.getRow().size() > 0) {
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }

        if (isDateWise) {
            mTextViewEmptyMsg.setText(R.string.empty_msg_transaction_this_month);
        } else {
            mTextViewEmptyMsg.setText(R.string.empty_msg_transaction);
        }
    }

    /**
     * The position is captured at the long press and read from mDataHolderTransactionList only
     * when an action runs, so it refers to whatever list is loaded at that moment.
     */
    public void showOptionsDialog(final int position) {
        mDialogOptions = new Dialog(mActivity);
        mDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogOptions.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mDialogOptions.setContentView(R.layout.dialog_options);
        mDialogOptions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView textViewCopy = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_copy);
        TextView textViewEdit = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_edit);
        TextView textViewDelete = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_delete);
        TextView textViewCancel = (TextView) mDialogOptions.findViewById(R.id.d_options_textview_cancel);

        textViewCopy.setVisibility(View.VISIBLE);
        textViewCopy.setOnClickListener(v -> {

            // Copying is confirmed through the same alert helper used for deletes, with the copy
            // message. The options dialog closes at once, whether or not the alert is confirmed.
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_copy_transaction), () -> {
                copyTransaction(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_ID));
            });

            mDialogOptions.cancel();
        });

        // Edit opens the add screen with the row's id and no confirmation; the OK result reloads
        // the list.
        textViewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddTransactionActivity.class);
            intent.putExtra(getString(R.string.int_transaction_id), mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_ID));
            startActivityForResult(intent, StaticData.REQUEST_ADD_TRANSACTION);
            mDialogOptions.cancel();
        });

        // The delete runs only if the alert is confirmed; the options dialog closes either way.
        textViewDelete.setOnClickListener(v -> {
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_transaction_delete), () -> deleteTransaction(position));
            mDialogOptions.cancel();
        });

        textViewCancel.setOnClickListener(v -> mDialogOptions.cancel());

        mDialogOptions.show();
    }

    /**
     * Opens CopyTransactionActivity with the source id and the copy flag. The shared request code
     * makes an OK result reload the list and dots.
     */
    private void copyTransaction(String transactionId) {

        Intent intent = new Intent(mActivity, CopyTransactionActivity.class);
        intent.putExtra(getString(R.string.int_transaction_id), transactionId);
        intent.putExtra(getString(R.string.int_from_copy), true);
        startActivityForResult(intent, StaticData.REQUEST_ADD_TRANSACTION);
    }

    /**
     * The PendingIntent uses the parsed transaction id as its request code with an intent for
     * RepeatTransactionBroadcastReceiver. AlarmManager.cancel therefore clears an alarm registered
     * with the same request code and an equal intent. A non-numeric id makes Integer.parseInt
     * throw before anything is deleted.
     */
    private void deleteTransaction(int position) {
        Intent myIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, Integer.parseInt(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_ID))), myIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        // The id is read before RemoveRow, because after the removal the same position points at
        // the next row.
        mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION, mySQLiteHelper.KEY_TRANSACTION_ID, mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_ID));
        // The list is updated in place rather than reloaded, so the fall-down animation does not
        // replay. The totals and the anchor month's dots are then recomputed from the remaining
        // rows and the database.
        mDataHolderTransactionList.RemoveRow(position);
        mTransactionListAdapter.notifyItemRemoved(position);
        mTransactionListAdapter.notifyItemRangeChanged(position, mDataHolderTransactionList.getRow().size());
        calculateBalance();
        addEventsInCalendarView(false);

        if (mDataHolderTransactionList.getRow().size() > 0) {
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }

        if (isDateWise) {
            mTextViewEmptyMsg.setText(R.string.empty_msg_transaction_this_month);
        } else {
            mTextViewEmptyMsg.setText(R.string.empty_msg_transaction);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any add, edit or copy that returns RESULT_OK reloads the list (filtered if a filter is
        // applied) and the dots for the current anchor. Cancelled results leave the screen as it is.
        if (requestCode == StaticData.REQUEST_ADD_TRANSACTION && resultCode == Activity.RESULT_OK) {
            reloadTransactionList();
            addEventsInCalendarView(false);
        }
    }

    /** Reloads the applied filter's rows, or the current anchor's when no filter is applied. */
    private void reloadTransactionList() {
        if (filterType.equals("Default"))
            loadTransactionList(mLongCurrentTime);
        else
            loadFilteredTransactionList(fromDate, toDate, filterType.equals("All"));
    }

    /**
     * Only income and expense rows whose KEY_IS_INCLUDE value equals "false", ignoring case, are
     * summed; transfers and other rows are skipped. Example: incomes 100 and 50 and one expense of
     * 30 give income 150 and expense -30, then 30 after abs, and a balance of 120, shown as
     * "120.00".
     */
    private void calculateBalance() {

        double balance = 0, income = 0, expense = 0;

        for (int i = 0; i < mDataHolderTransactionList.getRow().size(); i++) {

            double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME) && Objects.requireNonNull(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_IS_INCLUDE)).equalsIgnoreCase("false")) {
                income = income + amount;
            } else if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE) && Objects.requireNonNull(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_IS_INCLUDE)).equalsIgnoreCase("false")) {
                expense = expense - amount;
            }
        }

        // Both sums are made positive before subtracting, so the balance goes negative when
        // expenses are larger.
        income = Math.abs(income);
        expense = Math.abs(expense);
        balance = income - expense;
        // The pattern "00.00" keeps at least two integer digits and exactly two decimals: 5.5
        // shows as "05.50" and -7.25 as "-07.25". DecimalFormat uses the default locale's
        // separators.
        mTextViewBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balance)));
        mTextViewIncome.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(income)));
        mTextViewExpense.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(expense)));
    }

    /**
     * Row holder for SearchListAdapter only; the recycler list uses MyViewHolder.
     */
    public static class ViewHolder {
        TextView mTextViewPayee;
        TextView mTextViewAccount;
        TextView mTextViewAmount;
        TextView mTextViewDate;
        ImageView mImageViewIcon;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh action is a plain string, so senders must use exactly "REFRESH_DATA_ACTION".
        // The receivers stay registered while paused, so a resume first removes the earlier
        // registration instead of adding a second one.
        try {
            mActivity.unregisterReceiver(broadcastReceiver);
            mActivity.unregisterReceiver(broadcastSyncReceiver);
        } catch (Exception e) {
            // On the first resume neither receiver is registered, so the first call throws and the
            // second is skipped. The exception is dropped on purpose.
            e.getMessage();
        }
        mActivity.registerReceiver(broadcastReceiver, new IntentFilter("REFRESH_DATA_ACTION"));
        // The sync receiver's action is the bare package-like string, and its receiver ignores
        // broadcasts whose bundle_from extra is true.
        mActivity.registerReceiver(broadcastSyncReceiver, new IntentFilter("com.garvovo.expania"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering again after onResume's registration ends broadcast delivery; a receiver
        // that was never registered throws, and that exception is dropped.
        try {
            mActivity.unregisterReceiver(broadcastReceiver);
            mActivity.unregisterReceiver(broadcastSyncReceiver);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * An inner class, so each bind reads the fragment's current mDataHolderTransactionList and
     * helpers; a new instance is made on every load.
     */
    public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Each bind queries the payee by id, and a transfer row also queries two accounts. The
         * transfer branch then overwrites the payee, account text, amount colour and icon set
         * earlier.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Set Payee by id
            DataHolder dataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));
            // A missing payee row shows "---" rather than failing.
            if (dataHolderPayee.getRow().size() > 0) {
                holder.mTextViewPayee.setText(dataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
            } else {
                holder.mTextViewPayee.setText("---");
            }

            // Set Account by id
            holder.mTextViewAccount.setText(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));

            // Set date
            holder.mTextViewDate.setText(DateUtils.getDateFromMillisecond(Long.parseLong(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), DateUtils.DATE_FORMAT_5));

            // Set Amount
            double amount = Double.parseDouble((mActivity.getCommonMethod().checkAmountValue((mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)))));
            // The amount uses the same currency string and "00.00" pattern as the totals.
            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));

            // Set Category Icon
            holder.mImageViewIcon.setImageDrawable(null);
            try {
                // The stored icon value indexes StaticData.defaultCategoriesIcons. On a bad index
                // or colour the error is printed and the remaining icon styling is skipped; the
                // image was cleared first, so a recycled holder shows none rather than the old one.
                holder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
                holder.mImageViewIcon.setColorFilter(Color.WHITE);
                holder.mImageViewIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Income amounts are shown in the green colour and expense amounts in red. Any other
            // type is treated as a transfer: its account text becomes "from > to" from two account
            // lookups, and its payee becomes the transfer label.
            if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            } else if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
            } else {

                DataHolder dataHolder1 = mySQLiteHelper.getAccountDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                DataHolder dataHolder2 = mySQLiteHelper.getAccountDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TO_ACCOUNT));

                // Each lookup's first row is used for the account name.
                holder.mTextViewAccount.setText(dataHolder1.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME) + " > " + dataHolder2.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack));
                holder.mImageViewIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGrayBlueDark)));
                holder.mImageViewIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_transfer_money));
                holder.mTextViewPayee.setText(getString(R.string.lbl_transfer));
            }

            // A recurring type above zero adds the repeat icon at the end of the account text.
            // Zero clears it, so a recycled holder does not keep the icon from an earlier row.
            if (Integer.parseInt(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_RECURRING_TYPE))) > 0) {
                holder.mTextViewAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.temp_icon_repeat), null);
            } else {
                holder.mTextViewAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the live field, which deleteTransaction shrinks before notifying the removal.
            return mDataHolderTransactionList.getRow().size();
        }

        /**
         * The whole row handles taps and long presses; the widget lookups match row_transaction.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            TextView mTextViewPayee;
            TextView mTextViewAccount;
            TextView mTextViewAmount;
            TextView mTextViewDate;
            ImageView mImageViewIcon;

            public MyViewHolder(View view) {
                super(view);

                view.setOnClickListener(this);
                view.setOnLongClickListener(this);

                // Get Widgets Reference
                mTextViewPayee = view.findViewById(R.id.r_transaction_textview_payee);
                mTextViewAccount = view.findViewById(R.id.r_transaction_textview_account);
                mTextViewAmount = view.findViewById(R.id.r_transaction_textview_amount);
                mTextViewDate = view.findViewById(R.id.r_transaction_textview_date);
                mImageViewIcon = view.findViewById(R.id.r_transaction_imageview_icon);
            }

            /**
             * The position is read when the tap happens, so it reflects removals already notified
             * by deleteTransaction.
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddTransactionActivity.class);
                intent.putExtra(getString(R.string.int_transaction_id), mDataHolderTransactionList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_TRANSACTION_ID));
                startActivityForResult(intent, StaticData.REQUEST_ADD_TRANSACTION);
            }

            /**
             * Returning true consumes the long press, so the row's click does not also fire.
             */
            @Override
            public boolean onLongClick(View v) {
                showOptionsDialog(getAdapterPosition());
                return true;
            }
        }
    }

    /**
     * Draws mDataHolderSearch through the classic convertView pattern; mViewHolder is scratch
     * state, reset on every getView.
     */
    public class SearchListAdapter extends BaseAdapter {

        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            // A null or empty holder counts as zero rows, which is the state right after the
            // dialog opens.
            if (mDataHolderSearch != null && mDataHolderSearch.getRow().size() > 0) {
                return mDataHolderSearch.getRow().size();
            } else {
                return 0;
            }
        }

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

            // A new row is inflated and its widgets cached in the tag; a recycled row takes its
            // holder back from the tag instead of repeating the lookups.
            if (convertView == null) {

                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_search_transaction, null);
                mViewHolder = new ViewHolder();

                // Get widgets reference
                mViewHolder.mTextViewPayee = (TextView) convertView.findViewById(R.id.r_transaction_textview_payee);
                mViewHolder.mTextViewAccount = (TextView) convertView.findViewById(R.id.r_transaction_textview_account);
                mViewHolder.mTextViewAmount = (TextView) convertView.findViewById(R.id.r_transaction_textview_amount);
                mViewHolder.mTextViewDate = (TextView) convertView.findViewById(R.id.r_transaction_textview_date);
                mViewHolder.mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_transaction_imageview_icon);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // Set account
            mViewHolder.mTextViewAccount.setText(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));

            // Set Date
            mViewHolder.mTextViewDate.setText(DateUtils.getDateFromMillisecond(Long.parseLong(Objects.requireNonNull(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), DateUtils.DATE_FORMAT_5));

            // Set Amount
            double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));
            mViewHolder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));

            // Set Icon
            mViewHolder.mImageViewIcon.setImageDrawable(null);
            try {
                // Search rows carry the category icon under the "cat_icon" column, while list rows
                // use KEY_TYPE_ICON. A bad index or colour prints the error, and the icon stays
                // cleared.
                mViewHolder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderSearch.getRow().get(position).get("cat_icon")))]);
                mViewHolder.mImageViewIcon.setColorFilter(Color.WHITE);
                mViewHolder.mImageViewIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set Payee
            DataHolder dataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));
            if (dataHolderPayee.getRow().size() > 0) {
                mViewHolder.mTextViewPayee.setText(dataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
            } else {
                mViewHolder.mTextViewPayee.setText("---");
            }

            // Same colouring and transfer handling as the recycler list.
            if (Objects.requireNonNull(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mViewHolder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            } else if (Objects.requireNonNull(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                mViewHolder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
            } else {

                DataHolder dataHolder1 = mySQLiteHelper.getAccountDetails(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                DataHolder dataHolder2 = mySQLiteHelper.getAccountDetails(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_TO_ACCOUNT));

                mViewHolder.mTextViewAccount.setText(dataHolder1.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME) + " > " + dataHolder2.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mViewHolder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack));
                mViewHolder.mImageViewIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGrayBlueDark)));
                mViewHolder.mImageViewIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_transfer_money));
                mViewHolder.mTextViewPayee.setText(getString(R.string.lbl_transfer));
            }

            // Clearing the repeat icon for non-recurring rows matters here too, because
            // convertView rows are reused.
            if (Integer.parseInt(Objects.requireNonNull(mDataHolderSearch.getRow().get(position).get(mySQLiteHelper.KEY_RECURRING_TYPE))) > 0) {
                mViewHolder.mTextViewAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.temp_icon_repeat), null);
            } else {
                mViewHolder.mTextViewAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            return convertView;
        }
    }
}
