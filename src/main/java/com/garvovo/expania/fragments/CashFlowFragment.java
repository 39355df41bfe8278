/*
 * Shows a year's cash flow as a stacked monthly bar chart and a list of monthly totals, with a
 * horizontal year picker that spans 1900 to fifty years past the current year. onCreateView sets
 * up the host's header, gets the database helper, and then calls getWidgetReference, which builds
 * the year list and does the first loadCategory. Only after that does registerOnClick attach the
 * listeners. loadCategory puts the chosen year's rows into mDataHolderTransactionList, which both
 * chart builders and both adapters read. Choosing a year reloads everything. Tapping a bar records
 * its month label so the matching list row animates, and tapping a row opens
 * CashFlowDetailsActivity with that month's figures.
 */
package com.garvovo.expania.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.CashFlowDetailsActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.views.chartformatter.XAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;

public class CashFlowFragment extends Fragment implements View.OnClickListener {

    public BaseFragmentActivity mActivity;
    public View rootView;
    private RecyclerView mRecyclerView;
    private Gallery mGallery;
    /**
     * Index into mStringArrayListYears of the selected year. getWidgetReference first sets it to
     * the current year's index, and YearListAdapter uses it to decide which label gets the
     * highlight colour.
     */
    private int mIntTypePos = 0;
    private YearListAdapter mYearListAdapter;
    private ArrayList<String> mStringArrayListYears;
    /**
     * Holds the x-axis label of the last tapped bar. CategoryListAdapter compares it
     * case-insensitively with each row's "month" value to decide which row animates.
     */
    private String mStringMonthName = "";
    /**
     * Year string passed to getYearlyTransactionFromYear. It is set to the current year before the
     * first load and replaced whenever the gallery selection changes.
     */
    private String mStringYear = "";
    private BarChart mBarChart;
    /**
     * Rows for mStringYear, each a map read by the keys "month", "t_year", "expense" and "income"
     * as strings. It is replaced on every loadCategory, and the list adapter's count and bindings
     * follow the latest result.
     */
    private DataHolder mDataHolderTransactionList;
    private MySQLiteHelper mySQLiteHelper;
    private CategoryListAdapter mCategoryListAdapter;
    private LinearLayout mLinearLayoutEmpty;
    private NestedScrollView mNestedScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cash_flow, container, false);
        // The cast requires the host to be a BaseFragmentActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_cash_flow);
        mActivity.showAdsView(true);
        mActivity.setFirebaseScreenLogEvent(EventType.CASH_FLOW_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> {
            mActivity.onBackPressed();
        });
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);


        // This must be assigned before getWidgetReference, because that method ends in
        // loadCategory, which queries this helper straight away.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Order matters: getWidgetReference creates mCategoryListAdapter through loadCategory
        // before registerOnClick installs the bar listener that calls notifyDataSetChanged on it.
        getWidgetReference(rootView);
        registerOnClick();

        return rootView;
    }

    private void getWidgetReference(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.f_cash_flow_recyclerview);
        mGallery = rootView.findViewById(R.id.f_cash_flow_year_view);
        mBarChart = rootView.findViewById(R.id.f_cash_flow_barchart);
        mLinearLayoutEmpty = rootView.findViewById(R.id.f_home_linear_empty);
        mNestedScrollView = rootView.findViewById(R.id.f_cash_flow_scrollview);
        mActivity.setBehaviorAnimation(mRecyclerView);

        // Starts on the current year so the first load shows this year's data.
        mStringYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        // Fills the list with every year from 1900 up to the current year plus 50, inclusive. With
        // current year Y the list has Y + 50 - 1900 + 1 entries, and Y sits at index Y - 1900.
        mStringArrayListYears = new ArrayList<>();
        int mStartYear = 1900;
        int mIntCounter = -1;
        int mIntLastYear;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.YEAR, 50);
        mIntLastYear = mCalendar.get(Calendar.YEAR);
        while (mStartYear <= mIntLastYear) {
            mStringArrayListYears.add(Integer.toString(mStartYear));
            // The counter is bumped after each add, so it always equals the index of the year just
            // added (1900 gets index 0, 1901 gets index 1).
            mIntCounter++;
            mStartYear++;
            // mStartYear has already moved past the added year, so mStartYear - 1 is the year just
            // added. When that matches the current year, its index becomes the initial selection.
            if (mStartYear - 1 == Calendar.getInstance().get(Calendar.YEAR))
                mIntTypePos = mIntCounter;
        }
        mYearListAdapter = new YearListAdapter();
        mGallery.setAdapter(mYearListAdapter);
        // Puts the gallery on the current year before any listener is registered, so this call
        // does not trigger loadCategory itself.
        mGallery.setSelection(mIntTypePos);

        loadCategory();

    }

    /**
     * Builds a grouped chart with one red expense bar and one green income bar per month. For each
     * month index 0..11 it scans every row, and the last row whose "month" matches the
     * abbreviation wins. That matching is case-insensitive, so rows must hold three-letter month
     * names to show up.
     */
    private void setDataInBarChart() {
        ArrayList<IBarDataSet> mBarDataSetArrayList = new ArrayList<>();
        BarDataSet mBarDataSet;

        ArrayList<BarEntry> mBarEntriesExpenseDataSet = new ArrayList<>();
        ArrayList<BarEntry> mBarEntriesIncomeDataSet = new ArrayList<>();

        ArrayList<String> mArrayListMonth = new ArrayList<>();
        mArrayListMonth.add("Jan");
        mArrayListMonth.add("Feb");
        mArrayListMonth.add("Mar");
        mArrayListMonth.add("Apr");
        mArrayListMonth.add("May");
        mArrayListMonth.add("Jun");
        mArrayListMonth.add("Jul");
        mArrayListMonth.add("Aug");
        mArrayListMonth.add("Sep");
        mArrayListMonth.add("Oct");
        mArrayListMonth.add("Nov");
        mArrayListMonth.add("Dec");

        for (int i = 0; i < mArrayListMonth.size(); i++) {
            float expense = 0f;
            try {
                // The try covers the whole row scan for this month. A null "month" in any row, or
                // a bad "expense" in a matching row, makes this month's bar 0 instead of stopping
                // the chart.
                for (int j = 0; j < mDataHolderTransactionList.getRow().size(); j++) {
                    if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("month")).equalsIgnoreCase(mArrayListMonth.get(i))) {
                        expense = Float.parseFloat(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("expense")));
                    }
                }
                mBarEntriesExpenseDataSet.add(new BarEntry(i, expense));
            } catch (Exception e) {
                mBarEntriesExpenseDataSet.add(new BarEntry(i, 0));
            }
        }
        for (int i = 0; i < mArrayListMonth.size(); i++) {
            float income = 0f;
            try {
                for (int j = 0; j < mDataHolderTransactionList.getRow().size(); j++) {
                    if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("month")).equalsIgnoreCase(mArrayListMonth.get(i))) {
                        income = Float.parseFloat(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("income")));
                    }
                }
                mBarEntriesIncomeDataSet.add(new BarEntry(i, income));
            } catch (Exception e) {
                mBarEntriesIncomeDataSet.add(new BarEntry(i, 0));
            }

        }

        mBarDataSet = new BarDataSet(mBarEntriesExpenseDataSet, getString(R.string.lbl_expense));
        mBarDataSet.setColor(ContextCompat.getColor(mActivity, R.color.colorRed));

        BarDataSet mBarDataSet1 = new BarDataSet(mBarEntriesIncomeDataSet, getString(R.string.lbl_income));
        mBarDataSet1.setColor(ContextCompat.getColor(mActivity, R.color.colorGreen));

        boolean isTablet = (getResources().getBoolean(R.bool.isTablet));
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDescription(null);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBorders(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setDrawValueAboveBar(false);
        // Extra bottom offset leaves room for the month labels, and the tablet case uses more
        // because its labels are larger.
        mBarChart.setExtraOffsets(0, 0, 0, isTablet ? 10f : 5f);

        Typeface mTfLight = Typeface.createFromAsset(mActivity.getAssets(), "fonts/SourceSansPro.ttf");
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(isTablet ? 16f : 10f);
        xAxis.setTypeface(mTfLight);
        xAxis.setLabelCount(mArrayListMonth.size());
        xAxis.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        // The formatter gets the same twelve abbreviations, and the bar listener later reuses this
        // chart's formatter to turn a tapped x value back into a month label.
        xAxis.setValueFormatter(new XAxisValueFormatter(mArrayListMonth));

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setValueFormatter((v, yAxis) -> "");
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(30f);
        leftAxis.setAxisMinValue(0f);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisLeft().setEnabled(false);

        mBarDataSetArrayList.add(mBarDataSet);
        mBarDataSetArrayList.add(mBarDataSet1);

        BarData mBarData = new BarData(mBarDataSetArrayList);
        mBarData.setDrawValues(false);

        // The animation starts before setData; the chart runs it on whatever data it draws next.
        mBarChart.animateXY(1400, 1400);

        mBarChart.setData(mBarData);
        // MPAndroidChart grouping needs (barWidth + barSpace) * dataSetCount + groupSpace to equal
        // 1 so each month fills one x unit: (0.3 + 0) * 2 + 0.4 = 1.0. Month i then spans x from i
        // to i + 1, which is why labels are centred.
        float barSpace = 0.0f;
        float barWidth = 0.3f;

        // getBarData and groupBars act on the chart's current data, so setData has to come first.
        mBarChart.getBarData().setBarWidth(barWidth);
        mBarChart.getXAxis().setCenterAxisLabels(true);
        mBarChart.getXAxis().setAxisMinValue(0f);
        mBarChart.getXAxis().setGranularityEnabled(true);
        mBarChart.groupBars(0f, 0.4f, barSpace);
        mBarChart.invalidate();//refresh chart
    }

    /**
     * Builds the chart this fragment actually shows from loadCategory: one stacked entry per month
     * holding {expense, income}. Bar height is therefore their sum, and the two segments take
     * getColors in that order. On a repeat call it swaps the values of the existing first dataset
     * instead of creating a new one.
     */
    public void MultipalColor() {
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter((v, yAxis) -> "");
        leftAxis.setDrawGridLines(false);

        Legend mLegend = mBarChart.getLegend();
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setFormSize(8f);
        mLegend.setFormToTextSpace(4f);
        mLegend.setXEntrySpace(6f);

        ArrayList<String> mArrayListMonth = new ArrayList<>();
        mArrayListMonth.add("Jan");
        mArrayListMonth.add("Feb");
        mArrayListMonth.add("Mar");
        mArrayListMonth.add("Apr");
        mArrayListMonth.add("May");
        mArrayListMonth.add("Jun");
        mArrayListMonth.add("Jul");
        mArrayListMonth.add("Aug");
        mArrayListMonth.add("Sep");
        mArrayListMonth.add("Oct");
        mArrayListMonth.add("Nov");
        mArrayListMonth.add("Dec");

        final Typeface mTypeFaceLight = Typeface.createFromAsset(mActivity.getAssets(), "fonts/SourceSansPro.ttf");
        boolean isTablet = (getResources().getBoolean(R.bool.isTablet));

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(isTablet ? 16f : 10f);
        xAxis.setTypeface(mTypeFaceLight);
        xAxis.setLabelCount(mArrayListMonth.size());
        xAxis.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        xAxis.setValueFormatter(new XAxisValueFormatter(mArrayListMonth));

        ArrayList<BarEntry> mBarEntriesAllColor = new ArrayList<>();
        for (int i = 0; i < mArrayListMonth.size(); i++) {
            // The last matching row supplies both values for a month, as in the grouped version.
            float expense = 0.0f, income = 0.0f;
            try {
                for (int j = 0; j < mDataHolderTransactionList.getRow().size(); j++) {
                    if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("month")).equalsIgnoreCase(mArrayListMonth.get(i))) {
                        expense = Float.parseFloat(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("expense")));
                        income = Float.parseFloat(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(j).get("income")));
                    }
                }
                // If an exception occurs anywhere in this month's scan, no entry is added for that
                // month. Its bar is simply missing rather than set to zero, unlike in
                // setDataInBarChart.
                mBarEntriesAllColor.add(new BarEntry(i, new float[]{expense, income}));
            } catch (Exception e) {
            }
        }

        // Reuse path for year changes. notifyDataChanged recomputes the data's min and max, and
        // notifyDataSetChanged makes the chart recalculate its axes before the invalidate below.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet mBarDataSetAllColor = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            mBarDataSetAllColor.setValues(mBarEntriesAllColor);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            // The label is empty because the legend is disabled below. Colours and value drawing
            // are only set on this first-time path and carry over when the dataset is reused.
            BarDataSet mBarDataSetAllColor = new BarDataSet(mBarEntriesAllColor, "");
            mBarDataSetAllColor.setColors(getColors());
            mBarDataSetAllColor.setDrawValues(false);

            ArrayList<IBarDataSet> mBarDataSetArrayList = new ArrayList<>();
            mBarDataSetArrayList.add(mBarDataSetAllColor);

            BarData mBarData = new BarData(mBarDataSetArrayList);
            mBarData.setValueTextColor(Color.WHITE);
            mBarChart.setData(mBarData);
        }

        // Each month's single stacked bar takes half of its one-unit x slot.
        mBarChart.getBarData().setBarWidth(0.5f);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawBarShadow(true);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBorders(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisLeft().setEnabled(false);
        mBarChart.getAxisLeft().setDrawLabels(false);
        mBarChart.getXAxis().setCenterAxisLabels(false);
        mBarChart.getXAxis().setGranularityEnabled(true);
        // Pads the x range by half a bar width so the first and last bars are not cut off at the
        // chart edges.
        mBarChart.setFitBars(true);
        mBarChart.getAxisLeft().mAxisMaximum = 10f;

        mBarChart.invalidate();
    }

    /**
     * The colour order must follow the stack order built in MultipalColor: index 0 colours the
     * expense segment and index 1 the income segment.
     */
    private int[] getColors() {
        // have as many colors as stack-values per entry
        return new int[]{Color.parseColor("#f75f5f"), Color.parseColor("#079A57")};
    }

    private void registerOnClick() {
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Saves the index for the highlight and the year for the query.
                // notifyDataSetChanged redraws the labels so the highlight moves, then
                // loadCategory reloads the list and the chart.
                mIntTypePos = arg2;
                mStringYear = mStringArrayListYears.get(arg2);
                mYearListAdapter.notifyDataSetChanged();
                loadCategory();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // For a stacked entry, getX is the month index 0..11, and the chart's formatter
                // turns it into the month label. Notifying the adapter rebinds the rows, and
                // onBindViewHolder animates the row whose month matches.
                mStringMonthName = mBarChart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), mBarChart.getXAxis());
                // loadCategory makes a new adapter on each reload, so this field always points at
                // the one attached to the RecyclerView.
                mCategoryListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the default branch exists, so a click on any view just hides the keyboard.
        switch (view.getId()) {
            default:
                mActivity.HideKeyboard(view);
                break;
        }
    }

    /**
     * Caches the year TextView in the recycled gallery item's tag so findViewById runs only once
     * per inflated view.
     */
    public static class ViewHolder {
        TextView mTextViewYear;
    }

    public class YearListAdapter extends BaseAdapter {
        /**
         * Kept as a field and reassigned on every getView call; it holds only the holder of the
         * view being bound.
         */
        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            return mStringArrayListYears.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the year string; callers read the year from
            // mStringArrayListYears instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with no parent, so the layout XML's root parameters are not applied;
                // explicit Gallery.LayoutParams are set below instead.
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_year, null);

                mViewHolder = new ViewHolder();
                mViewHolder.mTextViewYear = convertView.findViewById(R.id.row_year_name);
                convertView.setTag(mViewHolder);
            } else
                mViewHolder = (ViewHolder) convertView.getTag();

            mViewHolder.mTextViewYear.setText(mStringArrayListYears.get(position));

            // getDimension already returns pixels as a float. The String round trip gives back the
            // same float, and Math.round turns it into whole pixels for the item's width and
            // height.
            int widthSpec = Math.round(Float.parseFloat(String.valueOf(getResources().getDimension(R.dimen._70sdp))));
            int HeightSpec = Math.round(Float.parseFloat(String.valueOf(getResources().getDimension(R.dimen._20sdp))));

            mViewHolder.mTextViewYear.setGravity(Gravity.CENTER);
            mViewHolder.mTextViewYear.setLayoutParams(new Gallery.LayoutParams(widthSpec, HeightSpec));
            // The colour is reset on every bind because recycled views keep the last colour they
            // had. Only the position equal to mIntTypePos gets the highlight colour below.
            mViewHolder.mTextViewYear.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhitePink));

            if (position == mIntTypePos)
                mViewHolder.mTextViewYear.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));

            return mViewHolder.mTextViewYear;
        }
    }

    /**
     * Re-queries the selected year and attaches a fresh layout manager and adapter, so the
     * fall-down layout animation replays for the new rows. It then rebuilds the stacked chart and
     * shows either the content or the empty view.
     */
    public void loadCategory() {
        mDataHolderTransactionList = mySQLiteHelper.getYearlyTransactionFromYear(mStringYear);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        mCategoryListAdapter = new CategoryListAdapter();
        mRecyclerView.setAdapter(mCategoryListAdapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(controller);

        MultipalColor();
        // Any non-empty result shows the scroll view with chart and list; zero rows show only the
        // empty layout.
        if (mDataHolderTransactionList.getRow().size() > 0) {
            mLinearLayoutEmpty.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
        }
    }

    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cashflow, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Row title is built from the lbl_month_year format using the row's "month" and
            // "t_year" values.
            holder.mTextViewMonth.setText(getString(R.string.lbl_month_year, mDataHolderTransactionList.getRow().get(position).get("month"), mDataHolderTransactionList.getRow().get(position).get("t_year")));

            // Unlike the chart code there is no catch here. A missing value throws
            // NullPointerException from requireNonNull, and a non-numeric one throws
            // NumberFormatException.
            Double mDoubleExpense = Double.parseDouble(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get("expense")));
            Double mDoubleIncome = Double.parseDouble(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get("income")));

            // The "00.00" pattern keeps at least two integer digits and exactly two decimals. For
            // example, 5.5 becomes "05.50" and 1234.567 becomes "1234.57", placed after the app's
            // currency value.
            holder.mTextViewExpense.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleExpense)));
            holder.mTextViewIncome.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleIncome)));

            // Plays the zoom animation only on the row for the month last tapped on the chart.
            if (mStringMonthName.equalsIgnoreCase(mDataHolderTransactionList.getRow().get(position).get("month"))) {
                final Animation mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in_out);
                holder.mLinearLayoutMain.startAnimation(mAnimation);
            }
        }

        @Override
        public int getItemCount() {
            return mDataHolderTransactionList.getRow().size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTextViewMonth, mTextViewIncome, mTextViewExpense;
            LinearLayout mLinearLayoutMain;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // The whole row is the click target, handled by the onClick below.
                itemView.setOnClickListener(this);

                mTextViewMonth = itemView.findViewById(R.id.r_cash_flow_month);
                mTextViewIncome = itemView.findViewById(R.id.r_cash_flow_income);
                mTextViewExpense = itemView.findViewById(R.id.r_cash_flow_expense);

                mLinearLayoutMain = itemView.findViewById(R.id.r_cash_flow_linear_main);
            }

            @Override
            public void onClick(View v) {
                // Passes the row's month, year and parsed totals to the details screen. The extra
                // keys come from string resources, so the receiving activity must read the same
                // keys.
                Intent mIntent = new Intent(mActivity, CashFlowDetailsActivity.class);
                mIntent.putExtra(getString(R.string.int_month), mDataHolderTransactionList.getRow().get(getAdapterPosition()).get("month"));
                mIntent.putExtra(getString(R.string.int_year), mDataHolderTransactionList.getRow().get(getAdapterPosition()).get("t_year"));
                mIntent.putExtra(getString(R.string.int_total_income), Double.parseDouble(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(getAdapterPosition()).get("income"))));
                mIntent.putExtra(getString(R.string.int_total_expense), Double.parseDouble(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(getAdapterPosition()).get("expense"))));
                startActivity(mIntent);
            }
        }
    }
}
