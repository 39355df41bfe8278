/*
 * Shows one payee's transactions for a date range as a pie chart of category amounts, with a
 * matching list and income, expense and balance totals. onCreateView reads the payee fields from
 * the arguments and sets up the host activity's header. It then calls getWidgetReference, which
 * builds the chart and a month strip and draws the current month through setPieChartData.
 * setPieChartData queries the database for fromDate to toDate and fills mDataHolder and
 * mDoubleFinalAmount, which both the chart and CategoryListAdapter read. The filter dialog swaps
 * the range for a week, month, year or custom span and hides the strip, and reset returns to the
 * strip's month.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.PayeeDetailsActivity;
import com.garvovo.expania.commons.DateUtils;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.views.mdatepicker.MDatePicker;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * onCreateView casts the host to BaseFragmentActivity, whose header, ads and add-button calls set
 * up this screen each time the view is created.
 */
public class PayeeDetailsFragment extends Fragment {

    /**
     * Inflated layout returned from onCreateView; it is also the root the month strip builder
     * searches for its view id.
     */
    public View rootView;
    /**
     * Read from the isTablet boolean resource; picks the larger text sizes for the strip, slice
     * values and chart centre text.
     */
    boolean tabletSize = false;
    /**
     * Rows from the latest chart query, each mapping column names such as amount, category_type,
     * category_name and the icon colour key to strings. Every setPieChartData call replaces it,
     * and the adapter and the slice-tap handler read it, so both follow the last query.
     */
    DataHolder mDataHolder;
    /**
     * Sum of every row's amount, income and expense alike, used as the denominator for slice and
     * list percentages. Example: a 40 income row and a 60 expense row give 100, so the slices are
     * 40 and 60 percent.
     */
    double mDoubleFinalAmount = 0;
    /**
     * Position of the list row to animate; -1 matches no position, so no row animates until a
     * slice is tapped.
     */
    int mIntSelectPos = -1;
    CategoryListAdapter mCategoryListAdapter;
    public BaseFragmentActivity mActivity;
    AppCompatTextView tvBalance, tvExpense, tvIncome, tvTitle, tvAmount;
    PieChart pieChart;
    RecyclerView recyclerView;
    /**
     * Taken from the application in onCreateView, inside the arguments branch; setPieChartData
     * needs it for every query.
     */
    MySQLiteHelper mySQLiteHelper;
    /**
     * Values from the fragment arguments, each empty when its key is absent. Past onCreateView
     * only payee_name is used, as the query filter and as an extra for the next screen.
     */
    String payee_id = "",
            payee_name = "",
            category_name = "",
            type_icon = "",
            icon_bg = "";
    /**
     * Month strip; while filterType is Default, its selected month sets the range.
     */
    HorizontalCalendar calendarView;
    /**
     * Container of the strip; Apply hides it while a non-default filter is active, and reset shows
     * it again.
     */
    LinearLayoutCompat linearCalendar;
    NestedScrollView scrollView;
    /**
     * Applied filter: Default, Week, Month, Year or Custom. It prefills the dialog's labels and
     * picks the format of the range title.
     */
    private String filterType = "Default";
    /**
     * Range bounds in epoch milliseconds; getWidgetReference replaces both with the current
     * month's bounds before the first query.
     */
    private long fromDate = System.currentTimeMillis(), toDate = System.currentTimeMillis();

    /**
     * Fragment Configuration
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_payee_details, container, false);
        // Initialize activity
        mActivity = (BaseFragmentActivity) getActivity();
        // Get arguments from bundle
        if (getArguments() != null) {
            // Each key is a string resource, so the caller must use the same resources when it
            // builds the bundle; a missing key gives an empty string, not null.
            payee_id = getArguments().getString(getString(R.string.bundle_payee_id), "");
            payee_name = getArguments().getString(getString(R.string.bundle_payee_name), "");
            category_name = getArguments().getString(getString(R.string.bundle_category_name), "");
            type_icon = getArguments().getString(getString(R.string.bundle_type_icon), "");
            icon_bg = getArguments().getString(getString(R.string.bundle_icon_bg), "");
            // Initialize database
            mySQLiteHelper = mActivity.getMyApplication().getDataBase();
            // Set appbar title
            mActivity.setHeaderTitle(payee_name);
        }
        // Set left 1 button
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> {
            // The back arrow delegates to the activity's back handling, and the right-hand filter
            // icon opens showFilterDialog; the other header slots are hidden or unused here.
            mActivity.onBackPressed();
        });
        // Set left 2 button
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        // Set right 1 button
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        // Set right 2 button
        mActivity.setRight2Button(View.VISIBLE, R.drawable.icon_header_filter, v -> showFilterDialog());
        // Set add bottom button
        mActivity.showAddButton(View.GONE, null);
        // Show ads banner
        mActivity.showAdsView(true);
        // Intialize widgets and listeners
        getWidgetReference(rootView);
        // Must run after getWidgetReference, because it registers on pieChart, which is only found
        // there.
        registerOnClick();
        return rootView;
    }

    /**
     * Widget Configuration
     */
    private void getWidgetReference(View view) {
        // Finds the views, styles the chart, builds the month strip and draws the first chart. It
        // ends by calling setPieChartData, so mActivity and mySQLiteHelper must already be set, as
        // onCreateView does before calling it.
        tvBalance = view.findViewById(R.id.tvBalance);
        tvExpense = view.findViewById(R.id.tvExpense);
        tvIncome = view.findViewById(R.id.tvIncome);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvAmount = view.findViewById(R.id.tvAmount);
        pieChart = view.findViewById(R.id.pieChart);
        recyclerView = view.findViewById(R.id.recyclerView);
        linearCalendar = view.findViewById(R.id.linearCalendar);
        scrollView = view.findViewById(R.id.scrollView);
        mActivity.setBehaviorAnimation(recyclerView);
        // Font is loaded from the assets folder and used only for the chart's centre text.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro.ttf");
        //Pie chart configuration
        pieChart.setCenterTextTypeface(tf);
        pieChart.setCenterTextSize(10f);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // Hole radius is a percent of the chart radius, so a 75 percent hole leaves a thin ring;
        // the centre text is set empty later, so the hole stays blank.
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setDrawCenterText(true);
        // Entry labels are off and every entry gets an empty label, so slices show only colour,
        // and the names appear in the list.
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);

        /* range from 10 years in the past to 10 years in the future */
        Calendar startDate = Calendar.getInstance();
        // Strip spans ten years on each side of today, so months outside that window cannot be
        // picked.
        startDate.add(Calendar.YEAR, -10);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);

        // Checking device is tablet or mobile
        tabletSize = getResources().getBoolean(R.bool.isTablet);
        //Calendar view instance
        calendarView = new HorizontalCalendar.Builder(view, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .mode(HorizontalCalendar.Mode.MONTHS)
                .configure()
                .formatMiddleText("MMM, yyyy")
                .sizeMiddleText(tabletSize ? 25f : 15f)
                .sizeBottomText(10f)
                .showTopText(false)
                .showBottomText(false)
                .end()
                .build();

        // Picking a month turns it into that month's bounds through DateUtils.getMonthDates and
        // redraws. filterType is left as it is; the strip is only visible in Default mode, because
        // Apply hides it.
        calendarView.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                fromDate = DateUtils.getMonthDates(date.getTimeInMillis()).first;
                toDate = DateUtils.getMonthDates(date.getTimeInMillis()).second;
                setPieChartData();
            }
        });
        // Created before the first setPieChartData call, which attaches it to the RecyclerView;
        // the range is then set to the month containing now.
        mCategoryListAdapter = new CategoryListAdapter();
        // Start with the current month
        fromDate = DateUtils.getMonthDates(System.currentTimeMillis()).first;
        toDate = DateUtils.getMonthDates(System.currentTimeMillis()).second;
        setPieChartData();
    }

    /**
     * Register listeners
     */
    private void registerOnClick() {
        // Tapping a slice marks the matching list row and opens PayeeDetailsActivity for that
        // category within the current range.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Guard against an empty holder. When the total is not positive the chart shows
                // one placeholder slice, which can still be tapped.
                if (mDataHolder.getRow().size() > 0) {
                    // For a pie chart the highlight's x is the index of the tapped entry, and
                    // entries are added in row order, so it serves as the row index. Example:
                    // tapping the third slice gives 2.0, rounded to row 2.
                    mIntSelectPos = Math.round(h.getX());
                    // Rebinds only that row, so onBindViewHolder plays the zoom animation on it.
                    mCategoryListAdapter.notifyItemChanged(mIntSelectPos);
                    Intent intent = new Intent(mActivity,
                            PayeeDetailsActivity.class);
                    intent.putExtra("category_id", mDataHolder.getRow().get(mIntSelectPos).get("category_id"));
                    intent.putExtra("category_name", mDataHolder.getRow().get(mIntSelectPos).get("category_name"));
                    intent.putExtra("payee_name", payee_name);
                    // The range goes as two longs so the next screen can query the same period.
                    intent.putExtra("fromDate", fromDate);
                    intent.putExtra("toDate", toDate);
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Show the filter dialog to choose the period shown in the piechart
     */
    public void showFilterDialog() {
        // Dialog configuration
        Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        // Must come before setContentView, as Android requires for window features. Choices are
        // kept in local holders and copied to the fields only on Apply, so closing the dialog
        // discards them.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.setContentView(R.layout.dialog_accounts_filter);
        // Size is set after setContentView so the dialog fills the screen instead of wrapping its
        // content.
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // Find widgets from dialog
        AppCompatImageView imgClose = dialog.findViewById(R.id.imgClose);
        RelativeLayout relativeWeek = dialog.findViewById(R.id.relativeWeek);
        RelativeLayout relativeMonth = dialog.findViewById(R.id.relativeMonth);
        RelativeLayout relativeYear = dialog.findViewById(R.id.relativeYear);
        RelativeLayout relativeCustom = dialog.findViewById(R.id.relativeCustom);

        TextView tvWeekDate = dialog.findViewById(R.id.tvWeekDate);
        TextView tvMonthDate = dialog.findViewById(R.id.tvMonthDate);
        TextView tvYearDate = dialog.findViewById(R.id.tvYearDate);
        TextView tvCustomDate = dialog.findViewById(R.id.tvCustomDate);

        AppCompatButton btnApply = dialog.findViewById(R.id.btnApply);
        AppCompatButton btnReset = dialog.findViewById(R.id.btnReset);

        // Atomic holders let the click lambdas change the pending choice, because locals captured
        // by lambdas must be effectively final. They start at now and at Default each time the
        // dialog opens.
        AtomicLong from = new AtomicLong(System.currentTimeMillis());
        AtomicLong to = new AtomicLong(System.currentTimeMillis());
        // Since the pending type starts as Default, pressing Apply without picking an option
        // leaves the current filter in place.
        AtomicReference<String> type = new AtomicReference<>("Default");

        // Set filter icon value
        switch (filterType) {
            // Prefills only the label of the filter already applied, from the stored range, so
            // reopening shows the current choice.
            case "Default":
                break;
            case "Week":
                mActivity.setFilterValueIcon(tvWeekDate, getString(R.string.lbl_from_to_todate,
                        DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_2),
                        DateUtils.getDateFromMillisecond(toDate, DateUtils.DATE_FORMAT_2)));
                break;
            case "Month":
                mActivity.setFilterValueIcon(tvMonthDate, DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_3));
                break;
            case "Year":
                mActivity.setFilterValueIcon(tvYearDate, DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_6));
                break;
            case "Custom":
                mActivity.setFilterValueIcon(tvCustomDate, getString(R.string.lbl_from_to_todate,
                        DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_2),
                        DateUtils.getDateFromMillisecond(toDate, DateUtils.DATE_FORMAT_2)));
                break;
        }
        // Dialog last week click
        relativeWeek.setOnClickListener(v -> {
            // Week takes the pair from DateUtils.getLastWeekDates at once, with no picker. This
            // choice and the three below also clear the other labels, so only one label shows.
            from.set(DateUtils.getLastWeekDates().first);
            to.set(DateUtils.getLastWeekDates().second);
            type.set("Week");
            mActivity.setFilterValueIcon(tvWeekDate, getString(R.string.lbl_from_to_todate,
                    DateUtils.getDateFromMillisecond(from.get(), DateUtils.DATE_FORMAT_2),
                    DateUtils.getDateFromMillisecond(to.get(), DateUtils.DATE_FORMAT_2)));
            mActivity.setFilterValueIcon(tvMonthDate, "");
            mActivity.setFilterValueIcon(tvYearDate, "");
            mActivity.setFilterValueIcon(tvCustomDate, "");
        });
        // Dialog month click
        relativeMonth.setOnClickListener(v -> {
            // Month opens a picker limited to year and month, and its result is turned into that
            // month's bounds.
            MDatePicker.create(mActivity)
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setSupportTime(true)
                    .setTwelveHour(true)
                    .setOnlyYearMonth(true)
                    .setTitle(getString(R.string.lbl_select_month))
                    .setDateSelectTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
                    .setOnDateResultListener(mStartDate -> {
                        type.set("Month");
                        from.set(DateUtils.getMonthDates(mStartDate).first);
                        to.set(DateUtils.getMonthDates(mStartDate).second);
                        mActivity.setFilterValueIcon(tvMonthDate, DateUtils.getDateFromMillisecond(from.get(), DateUtils.DATE_FORMAT_3));
                        mActivity.setFilterValueIcon(tvWeekDate, "");
                        mActivity.setFilterValueIcon(tvYearDate, "");
                        mActivity.setFilterValueIcon(tvCustomDate, "");
                    }).build().show();

        });
        // Dialog year click
        relativeYear.setOnClickListener(v -> {
            // Year turns the picked value into the year's bounds through DateUtils.getYearDates
            // and labels it with DATE_FORMAT_6.
            MDatePicker.create(mActivity)
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setSupportTime(true)
                    .setTwelveHour(true)
                    .setOnlyYear(true)
                    .setOnlyYearMonth(true)
                    .setDateSelectTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
                    .setTitle(getString(R.string.lbl_select_year))
                    .setOnDateResultListener(mStartDate -> {
                        type.set("Year");
                        from.set(DateUtils.getYearDates(mStartDate).first);
                        to.set(DateUtils.getYearDates(mStartDate).second);
                        mActivity.setFilterValueIcon(tvYearDate, DateUtils.getDateFromMillisecond(from.get(), DateUtils.DATE_FORMAT_6));
                        mActivity.setFilterValueIcon(tvWeekDate, "");
                        mActivity.setFilterValueIcon(tvMonthDate, "");
                        mActivity.setFilterValueIcon(tvCustomDate, "");
                    }).build().show();
        });
        // Dialog custom range click
        relativeCustom.setOnClickListener(v -> {
            // Range picker returns the selected days as Calendars, and the first and last become
            // from and to. With a single day picked, both bounds come from that day.
            DatePickerBuilder builder = new DatePickerBuilder(mActivity, selectionListener -> {
                from.set(selectionListener.get(0).getTimeInMillis());
                to.set(selectionListener.get(selectionListener.size() - 1).getTimeInMillis());
                type.set("Custom");
                mActivity.setFilterValueIcon(tvCustomDate, getString(R.string.lbl_from_to_todate,
                        DateUtils.getDateFromMillisecond(from.get(), DateUtils.DATE_FORMAT_2),
                        DateUtils.getDateFromMillisecond(to.get(), DateUtils.DATE_FORMAT_2)));
                mActivity.setFilterValueIcon(tvWeekDate, "");
                mActivity.setFilterValueIcon(tvMonthDate, "");
                mActivity.setFilterValueIcon(tvYearDate, "");
            }).pickerType(CalendarView.RANGE_PICKER);

            // Header, label and selection colours are passed as resource ids for the builder to
            // resolve.
            builder.setHeaderColor(R.color.colorPrimaryDark);
            builder.setHeaderLabelColor(R.color.colorWhite);
            builder.setSelectionColor(R.color.colorPrimaryDark);
            builder.build().show();
        });
        // Close button click
        imgClose.setOnClickListener(v -> {
            // Cancelling drops the pending choice, and the fields keep their last applied values.
            dialog.cancel();
        });
        // Apply button click
        btnApply.setOnClickListener(v -> {
            // Copies the pending choice into the fields, redraws, and replaces the month strip
            // with a title for the range. Week and Custom share the from-to format, while Month
            // and Year show only fromDate.
            if (!type.get().equals("Default")) {
                filterType = type.get();
                fromDate = from.get();
                toDate = to.get();
                setPieChartData();
                tvTitle.setVisibility(View.VISIBLE);
                linearCalendar.setVisibility(View.GONE);
                switch (filterType) {
                    case "Default":
                        break;
                    case "Week":
                    case "Custom":
                        tvTitle.setText(getString(R.string.lbl_from_to_todate,
                                DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_2),
                                DateUtils.getDateFromMillisecond(toDate, DateUtils.DATE_FORMAT_2)));
                        break;
                    case "Month":
                        tvTitle.setText(DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_3));
                        break;
                    case "Year":
                        tvTitle.setText(DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_6));
                        break;
                }
            }
            dialog.cancel();
        });
        // Reset button click
        btnReset.setOnClickListener(v -> {
            // Reset restores "Default" and redraws with the month selected in the strip.
            tvTitle.setVisibility(View.GONE);
            linearCalendar.setVisibility(View.VISIBLE);
            filterType = "Default";
            // Reads the strip's selected month, not today, so the chart matches the strip that
            // becomes visible again. Example: if May was picked in the strip before a year filter,
            // reset shows May again.
            fromDate = DateUtils.getMonthDates(calendarView.getSelectedDate().getTimeInMillis()).first;
            toDate = DateUtils.getMonthDates(calendarView.getSelectedDate().getTimeInMillis()).second;
            setPieChartData();
            dialog.cancel();
        });
        // Show Dialog
        dialog.show();
    }

    /**
     * Add data to piechart
     */
    private void setPieChartData() {
        //Data configuration
        mDataHolder = mySQLiteHelper.getPayeeDetailsForChart(fromDate,
                toDate, payee_name);
        // Queries the payee's rows for fromDate to toDate, then rebuilds the chart, totals and
        // list. The total is cleared first because the loop below adds to it.
        mDoubleFinalAmount = 0;
            ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
            ArrayList<Integer> colors = new ArrayList<>();

            double income = 0;
            double expense = 0;

            for (int i = 0; i < mDataHolder.getRow().size(); i++) {
                // A null amount counts as 0. Every row adds to the total, then goes to expense
                // when category_type equals is_expense ignoring case, and to income otherwise.
                // Example: 25 expense and 75 income give a total of 100, expense 25 and income 75.
                mDoubleFinalAmount += Double.parseDouble(mDataHolder.getRow().get(i).get("amount") != null ? mDataHolder.getRow().get(i).get("amount") : "0");
                // Expense Logic Calculation
                if (mDataHolder.getRow().get(i).get("category_type").equalsIgnoreCase("is_expense")) {
                    expense += Double.parseDouble(mDataHolder.getRow().get(i).get("amount") != null ? mDataHolder.getRow().get(i).get("amount") : "0");
                } else {
                    income += Double.parseDouble(mDataHolder.getRow().get(i).get("amount") != null ? mDataHolder.getRow().get(i).get("amount") : "0");
                }
            }
            String colorBg = "";
            for (int i = 0; i < mDataHolder.getRow().size(); i++) {
                try {
                    // Slice value is the row's share of the total in percent, so 25 of 100 gives
                    // 25.0. With a total of 0 the quotient is NaN or infinite, but the branch
                    // below then discards these entries.
                    float mfloatPercentValue = (float) ((100.0f * (Double.parseDouble(mDataHolder.getRow().get(i).get("amount") != null ? mDataHolder.getRow().get(i).get("amount") : "0") / mDoubleFinalAmount)));
                    // Set Color from Database
                    colorBg = mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG);
                    // If the colour string fails to parse, the exception skips both this colour
                    // and this row's entry, so colours and entries stay the same length.
                    colors.add(Color.parseColor(colorBg));
                    // Add Data with PieEntry Model
                    yVals.add(new PieEntry(mfloatPercentValue, ""));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A positive total draws the real slices in the row colours; otherwise one slice of
            // value 100 in colorPrimary fills the ring.
            PieData pieData = null;
            // Adding data to the piechart
            if (mDoubleFinalAmount > 0) {
                PieDataSet dataSet = new PieDataSet(yVals, "");
                dataSet.setColors(colors);
                dataSet.setSliceSpace(0.5f);
                dataSet.setValueTextColor(Color.BLACK);
                dataSet.setValueTextSize(tabletSize ? 20f : 12f);
                dataSet.setDrawIcons(false);
                dataSet.setValueLineVariableLength(false);
                // Values are hidden, so the value colour and text size set above do not appear.
                dataSet.setDrawValues(false);
                pieData = new PieData(dataSet);
            } else {
                ArrayList<PieEntry> yVals2 = new ArrayList<PieEntry>();
                PieEntry pieEntry = new PieEntry(100, "");
                yVals2.add(pieEntry);
                PieDataSet dataSet = new PieDataSet(yVals2, "");
                dataSet.setDrawValues(false);
                int[] color = {
                        ContextCompat.getColor(mActivity, R.color.colorPrimary)
                };
                dataSet.setColors(color);
                // Create Pie Data
                pieData = new PieData(dataSet);
                // Swaps in a new holder, which the adapter and the slice-tap guard read from now
                // on instead of the query result.
                mDataHolder = new DataHolder();
            }

            // Redraws the new data with a one-second vertical animation and a blank centre.
            pieChart.animateY(1000);
            pieChart.setData(pieData);
            pieChart.setCenterTextSize(tabletSize ? 20f : 12f);
            pieChart.setCenterTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            pieChart.setCenterText("");

            // Total Expense, Income, Balance
            tvExpense.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(expense)));
            tvIncome.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(income)));
            // Balance is income minus expense and can be negative. The 00.00 pattern pads to two
            // digits on each side: 5.5 becomes 05.50, 1234.5 becomes 1234.50 and -20 becomes
            // -20.00. tvAmount below shows the same balance.
            tvBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(income - expense)));
            tvAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format((income - expense))));
            // Re-setting the adapter and refreshing all items is needed because mDataHolder was
            // replaced, so old positions may point at different rows.
            recyclerView.setAdapter(mCategoryListAdapter);
            mCategoryListAdapter.notifyDataSetChanged();
    }

    /**
     * List adapter
     */
    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

        /**
         * Holds a row's name, amount, percent, icon and container views, and registers itself as
         * the row's click listener.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTextViewCateName;
            TextView mTextViewAmount;
            TextView mTextViewPercent;
            ImageView mImageViewIcon;
            LinearLayout mLinearLayoutMain;

            public MyViewHolder(View view) {
                super(view);
                //add onclick listener to this class
                view.setOnClickListener(this);

                mTextViewCateName = (TextView) view.findViewById(R.id.r_category_textview_name);
                mTextViewAmount = (TextView) view.findViewById(R.id.r_category_textview_amount);
                mTextViewPercent = (TextView) view.findViewById(R.id.r_category_textview_percent);
                mImageViewIcon = (ImageView) view.findViewById(R.id.r_category_imageview_icon);
                mLinearLayoutMain = (LinearLayout) view.findViewById(R.id.r_piechart_linear_main);
            }

            @Override
            public void onClick(View v) {
            }
        }

        /**
         * Inflates row_piechart with the parent's layout params but without attaching it, since
         * the RecyclerView adds the row itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_piechart, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * Binds the row at this position of mDataHolder: translated category name, amount, share
         * of the total, coloured icon and income or expense colouring.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Set category name
            holder.mTextViewCateName.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), mDataHolder.getRow().get(position).get("category_name")));
            // Selected state lets the name scroll as a marquee if the layout sets that ellipsize
            // mode.
            holder.mTextViewCateName.setSelected(true);

            // Set amount
            Double dobAmount = Double.parseDouble(mDataHolder.getRow().get(position).get("amount") != null ? mDataHolder.getRow().get(position).get("amount") : "0");
            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(dobAmount)));

            // Set percentage
            Double douPercentValue = (dobAmount / mDoubleFinalAmount) * 100.0d;
            // Uses the same total as the chart: 25 of 100 formats as 25.00 and 5 of 100 as 05.00,
            // passed to the label resource along with a percent sign.
            holder.mTextViewPercent.setText(getString(R.string.lbl_percent_, new DecimalFormat("00.00").format(douPercentValue), "%"));

            // Icon image
            Drawable favoriteDrawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // Set color of the icon
            favoriteDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolder.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
            // SRC_ATOP tints only the pixels the circle drawable already draws, filling the shape
            // with the row's icon colour.
            holder.mImageViewIcon.setBackground(favoriteDrawable);

            // Set income or expense amount text color
            if (mDataHolder.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_TYPE).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                // Type is compared through the helper's category-type and expense keys: expense
                // amounts are red, every other row green.
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
            } else {
                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            }

            // Only the position stored by the last slice tap plays the zoom animation. It is never
            // reset, so that row animates again each time it is rebound.
            if (mIntSelectPos == position) {
                Animation zoomAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in_out);
                holder.mLinearLayoutMain.startAnimation(zoomAnimation);
            }
        }

        /**
         * Count is read from whichever holder is current on each call, which is why
         * setPieChartData refreshes the list after replacing it.
         */
        @Override
        public int getItemCount() {
            // Return list item size
            return mDataHolder.getRow().size();
        }
    }
}
