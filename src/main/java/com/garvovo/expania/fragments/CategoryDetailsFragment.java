/*
 * Shows one category's transactions for a month picked on a horizontal month calendar, as a pie
 * chart of each row's share, income, expense and balance totals, and a list. onCreateView reads
 * the category from the arguments, sets up the host activity's header and then builds the widgets,
 * which loads the current month at once. Each month selection reloads through setPieChartData,
 * which replaces the shared mDataHolder and mDoubleFinalAmount that the inner adapter reads when
 * binding rows. Tapping a slice stores its index in mIntSelectPos and rebinds that row, which then
 * plays a zoom animation.
 */
package com.garvovo.expania.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class CategoryDetailsFragment extends Fragment {

    public View rootView;

    public BaseFragmentActivity mActivity;

    /**
     * Read from a boolean resource in getWidgetReference; it picks the larger text sizes for the
     * calendar, chart and slice values.
     */
    boolean tabletSize = false;

    /**
     * Starts at the current time; the calendar listener replaces it with the selected month's
     * millis, and it is passed to the chart query.
     */
    long selectedMonth = System.currentTimeMillis();
    /**
     * Sum of every row's amount, expense and income alike; it is the denominator for both the
     * slice percentages and the list percentages.
     */
    double mDoubleFinalAmount = 0;

    /**
     * -1 means no slice has been tapped, so no row position matches and no row animates.
     */
    int mIntSelectPos = -1;

    /**
     * Both default to empty; category_name is what the chart query filters on and what the header
     * shows.
     */
    String category_id = "", category_name = "";

    //Database
    MySQLiteHelper mySQLiteHelper;

    //Top Panel
    AppCompatTextView tvBalance, tvExpense, tvIncome;

    //Date Picker
    HorizontalCalendar calendarView;

    //List
    RecyclerView recyclerView;
    /**
     * Created once; its count and rows come from mDataHolder, which setPieChartData replaces on
     * every reload.
     */
    CategoryListAdapter mCategoryListAdapter;
    DataHolder mDataHolder;

    //Chart
    PieChart pieChart;

    //The Scroller
    NestedScrollView scrollView;
    AppCompatImageView imgWave;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_details, parent, false);

        // The host must be a BaseFragmentActivity; any other host makes this cast throw.
        mActivity = (BaseFragmentActivity) getActivity();

        if (getArguments() != null) {

            category_id = getArguments().getString(getString(R.string.bundle_category_id), "");
            category_name = getArguments().getString(getString(R.string.bundle_category_name), "");

            // The helper is assigned only when arguments exist, yet getWidgetReference then runs
            // setPieChartData, which queries it, so this fragment expects to be created with
            // arguments.
            mySQLiteHelper = mActivity.getMyApplication().getDataBase();

            mActivity.setHeaderTitle(category_name);
        }

        // Only the back button stays visible in the header; the other header buttons and the add
        // button are hidden for this screen.
        mActivity.setLeft1Button(View.VISIBLE,
                R.drawable.icon_header_back_arrow, (v) -> {

                    mActivity.onBackPressed();
                });

        mActivity.setLeft2Button(View.INVISIBLE,
                0, null);

        mActivity.setRight1Button(View.INVISIBLE,
                0, null);

        mActivity.setRight2Button(View.INVISIBLE,
                0, null);

        mActivity.showAddButton(View.GONE, null);

        mActivity.showAdsView(true);

        // getWidgetReference must run first because it assigns pieChart and mCategoryListAdapter,
        // both used by the listener registered next.
        getWidgetReference(rootView);
        registerOnClick();

        return rootView;

    }

    private void getWidgetReference(View view) {

        tvBalance = view.findViewById(R.id.tvBalance);
        tvExpense = view.findViewById(R.id.tvExpense);
        tvIncome = view.findViewById(R.id.tvIncome);
        pieChart = view.findViewById(R.id.pieChart);
        recyclerView = view.findViewById(R.id.recyclerView);

        //Scroll
        scrollView = view.findViewById(R.id.scrollView);
        mActivity.setScrollBehaviorAnimation(scrollView);
        imgWave = view.findViewById(R.id.imgWave);
        Glide.with(this).load(R.drawable.icon_wave).into(imgWave);

        Typeface customTypeFace = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/SourceSansPro.ttf");

        //Initialize Pie Chart
        pieChart.setCenterTextTypeface(customTypeFace);
        pieChart.setCenterTextSize(10);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // Both radii are percentages of the chart radius, so the translucent ring around the hole
        // is 5 percent wide.
        pieChart.setHoleRadius(45);
        pieChart.setTransparentCircleRadius(50);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);

        //Initialize Calendar
        Calendar calendarFrom = Calendar.getInstance();
        // The calendar covers ten years before and after today.
        calendarFrom.add(Calendar.YEAR, -10);
        Calendar calendarTo = Calendar.getInstance();
        calendarTo.add(Calendar.YEAR, +10);

        tabletSize = getResources().getBoolean(R.bool.isTablet);

        // In months mode, three months are visible and the middle text shows the month
        // abbreviation and four-digit year; top and bottom text are hidden.
        calendarView = new HorizontalCalendar.Builder(view, R.id.calendarView)
                .range(calendarFrom, calendarTo)
                .datesNumberOnScreen(3)
                .mode(HorizontalCalendar.Mode.MONTHS)
                .configure()
                .formatMiddleText("MMM, yyyy")
                .sizeMiddleText(tabletSize ? 25f : 15f)
                .sizeBottomText(10f)
                .showTopText(false)
                .showBottomText(false)
                .end()
                .build();

        // Each selection first stores the month and then reloads, so setPieChartData always
        // queries the newly selected month.
        calendarView.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {

                //Set Calendar Selected Month
                selectedMonth = date.getTimeInMillis();

                //Set Pie Chart data according to the selection
                setPieChartData();
            }
        });

        //Initialize List Adapter
        mCategoryListAdapter = new CategoryListAdapter();

        //Set Pie chart data
        setPieChartData();
    }

    private void registerOnClick() {

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                mIntSelectPos = Math.round(h.getX());

                mCategoryListAdapter.notifyItemChanged(mIntSelectPos);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Queries the rows for selectedMonth and category_name, then makes two passes: the first sums
     * the totals, the second turns each amount into a slice percentage, so the total must be
     * complete before any percentage is computed.
     */
    private void setPieChartData() {

        //Get List Data from Database
        mDataHolder = mySQLiteHelper.getCategoryDetailsForChart(selectedMonth,
                category_name);

        //Reset data
        mDoubleFinalAmount = 0;

        // When the month has no rows, the chart shows one full slice, the totals show zero and
        // the list is emptied.
        if (mDataHolder.getRow() != null) {

            //Create List of PieEntry
            ArrayList<PieEntry> yValues = new ArrayList<>();

            // Kept parallel to yValues: each slice adds its color and its entry together in the
            // same iteration.
            ArrayList<Integer> colors = new ArrayList<>();

            //Sum the values for Calculate Percentage
            double total_expense = 0, total_income = 0;

            // A missing amount counts as "0". For rows of 30 expense and 20 income this pass gives
            // mDoubleFinalAmount 50, total_expense 30 and total_income 20.
            for (int k = 0; k < mDataHolder.getRow().size(); k++) {

                String amount = mDataHolder.getRow().get(k).get("amount") != null ?
                        mDataHolder.getRow().get(k).get("amount") : "0";

                //Sum the values for Calculate Percentage
                mDoubleFinalAmount += Double.parseDouble(amount);

                //Check if row is expense data or income data
                String type = mDataHolder.getRow().get(k).
                        get("category_type");

                // Any type other than "is_expense", compared without case, is summed as income.
                if (type.equalsIgnoreCase("is_expense")) {
                    String tempAmount = mDataHolder.getRow().get(k).get("amount") != null ?
                            mDataHolder.getRow().get(k).get("amount") : "0";
                    total_expense += Double.parseDouble(tempAmount);
                }else{
                    String tempAmount = mDataHolder.getRow().get(k).get("amount") != null ?
                            mDataHolder.getRow().get(k).get("amount") : "0";
                    total_income += Double.parseDouble(tempAmount);
                }
            }

            //Add yValues for Draw Data
            for (int x = 0; x < mDataHolder.getRow().size(); x++) {

                // Percentage is amount / total * 100, e.g. 30 of 50 gives 60. The color is indexed
                // by row position in StaticData.defaultColorCodes; any exception here is caught
                // and that row adds neither a color nor a slice.
                try {

                    String amount = mDataHolder.getRow().get(x).get("amount") != null ?
                            mDataHolder.getRow().get(x).get("amount") : "0";

                    //Find the percentage
                    float percentage = (float) (Double.parseDouble(amount) / mDoubleFinalAmount * 100);

                    //Add color
                    colors.add(Color.parseColor(StaticData.defaultColorCodes[x]));

                    //Add Value
                    yValues.add(new PieEntry(percentage, ""));

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            //Set data in pie chart
            PieData data = null;

            // Only a positive total draws the real slices; with a zero total the percentages above
            // are not finite, so a single 100 slice in the primary color is drawn instead.
            if (mDoubleFinalAmount > 0) {

                //Create Pie Data set
                PieDataSet dataSet = new PieDataSet(yValues, "");
                dataSet.setColors(colors);
                dataSet.setSliceSpace(0.5f);
                dataSet.setValueTextColor(Color.BLACK);
                dataSet.setValueTextSize(tabletSize ? 20 : 12);
                dataSet.setDrawIcons(false);
                dataSet.setValueLineVariableLength(false);
                // Values are not drawn on the slices; percentages appear only in the list rows.
                dataSet.setDrawValues(false);

                data = new PieData(dataSet);

            } else {

                //Add yValues for Draw Data
                ArrayList<PieEntry> dummyValues = new ArrayList<>();
                dummyValues.add(new PieEntry(100, ""));

                //Create Pie Data set
                PieDataSet dataSet = new PieDataSet(dummyValues, "");
                dataSet.setDrawValues(false);
                dataSet.setColors(new int[]{ContextCompat.getColor(mActivity,
                        R.color.colorPrimary)});

                data = new PieData(dataSet);
                // The adapter reads mDataHolder, so swapping in a new DataHolder here means the
                // list is built from it rather than from the zero-total rows.
                mDataHolder = new DataHolder();
            }

            // Animates the slices in over 1000 ms as the new data is set.
            pieChart.animateY(1000);

            //Add data to pie chart
            pieChart.setData(data);
            // Overrides the size 10 set during setup: 12 on phones, 20 on tablets.
            pieChart.setCenterTextSize(!tabletSize ? 12 : 20);
            pieChart.setCenterTextColor(ContextCompat.getColor(mActivity,
                    R.color.color_text));
            // DecimalFormat "00.00" keeps at least two integer digits and exactly two decimals, so
            // 5.5 shows as "05.50" and 1234.567 as "1234.57".
            pieChart.setCenterText(getString(R.string.lbl_currency_,
                    mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(mDoubleFinalAmount)));

            //Add Expense, Income and Balance data
            tvExpense.setText(getString(R.string.lbl_currency_,
                    mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(total_expense)));

            tvIncome.setText(getString(R.string.lbl_currency_,
                    mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(total_income)));

            // Can be negative: 20 income against 30 expense shows "-10.00".
            double total_balance = total_income - total_expense;
            tvBalance.setText(getString(R.string.lbl_currency_,
                    mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(total_balance)));

            //Set Adapter to recyclerview
            recyclerView.setAdapter(mCategoryListAdapter);
        }
    }

    /**
     * Non-static so it can read the fragment's mDataHolder, mDoubleFinalAmount and mIntSelectPos
     * directly; row positions line up with slice indices because both follow the row order.
     */
    public class CategoryListAdapter
            extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

        @NonNull
        @Override
        public CategoryListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_piechart, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

            super.onAttachedToRecyclerView(recyclerView);

        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            //Set payee name
            holder.mTextViewCateName.setText(StaticData.replaceCategoryName(
                    mActivity.getMyApplication().getLanguageCode(),
                    mDataHolder.getRow().get(position).get("payee_name")));

            // Selecting the name view lets it scroll as a marquee when its layout asks for marquee
            // ellipsizing.
            holder.mTextViewCateName.setSelected(true);

            //Set amount
            final Double amount = Double.parseDouble(
                    mDataHolder.getRow().get(position).get("amount") != null ?
                            mDataHolder.getRow().get(position).get("amount") : "0");

            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_,
                    mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));

            //Set Percentage text
            final Double percent = (amount / mDoubleFinalAmount) * 100;
            // Uses the same total as the chart, so a 30 row out of 50 shows "60.00" with "%"
            // passed as the second argument.
            holder.mTextViewPercent.setText(getString(R.string.lbl_percent_,
                    new DecimalFormat("00.00").format(percent), "%"));

            //Set Colored Circle Icon

            Drawable d = ContextCompat.getDrawable(mActivity,
                    R.drawable.circle_white_with_border);
            // Uses the same color index as the slice for this row, so the circle matches its
            // slice; SRC_ATOP tints only the drawn pixels of the white circle.
            d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(StaticData.defaultColorCodes[position]),
                    PorterDuff.Mode.SRC_ATOP));
            holder.mImageViewIcon.setBackground(d);

            //Set Amount Color
            if (mDataHolder.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_TYPE)
                    .equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {

                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity,
                        R.color.colorRed));
            } else {

                holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity,
                        R.color.colorGreen));
            }

            // The zoom plays whenever the selected row is bound, including later rebinds, because
            // mIntSelectPos stays set until another slice is tapped.
            if (mIntSelectPos == position) {
                Animation blinkAnimation = AnimationUtils.loadAnimation(mActivity,
                        R.anim.zoom_in_out);
                holder.mLinearLayoutMain.startAnimation(blinkAnimation);
            }
        }

        @Override
        public int getItemCount() {

            // The count is read from the current mDataHolder, so it follows whichever holder
            // setPieChartData left in place.
            return mDataHolder.getRow().size();
        }

        /**
         * Looks up each row's views once at creation so onBindViewHolder only sets text, colors
         * and the icon.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            TextView mTextViewCateName;
            TextView mTextViewAmount;
            TextView mTextViewPercent;
            ImageView mImageViewIcon;
            LinearLayout mLinearLayoutMain;

            public MyViewHolder(@NonNull View itemView) {

                super(itemView);

                itemView.setOnClickListener(this);

                mTextViewCateName = itemView.findViewById(R.id.r_category_textview_name);

                mTextViewAmount = itemView.findViewById(R.id.r_category_textview_amount);

                mTextViewPercent = itemView.findViewById(R.id.r_category_textview_percent);

                mImageViewIcon = itemView.findViewById(R.id.r_category_imageview_icon);

                mLinearLayoutMain = itemView.findViewById(R.id.r_piechart_linear_main);
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
