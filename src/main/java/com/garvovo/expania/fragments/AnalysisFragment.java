/*
 * Shows one month's income or expense, split by category, as a pie chart with a matching list
 * below it. onCreateView sets up the header and database helper, then getWidgetRefrence builds the
 * chart and a month calendar and does the first loadCategory; registerOnClick wires the
 * income/expense toggles and slice taps. Each reload reads the selected month (mALongMilliseconds)
 * and type (mStringAccountType) into mDataHolderCategoryList, redraws the chart and swaps in a new
 * adapter that reads the same rows by position. Tapping a slice marks its list position in
 * mIntSelectPos so that row animates, and tapping a row opens AnalysisDetailsActivity for that
 * category and month.
 */
package com.garvovo.expania.fragments;

import android.content.Intent;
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
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AnalysisDetailsActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Implements View.OnClickListener so the income and expense labels can share one handler, onClick.
 */
public class AnalysisFragment extends Fragment implements View.OnClickListener
{
    // ---------------------------------------------- Variable -----------------------------------------------------//
    public View rootView;
    /**
     * Hosting activity, used for the header, database, currency symbol, language code and as the
     * Context for resources and intents.
     */
    public BaseFragmentActivity mActivity;

    private MySQLiteHelper mySQLiteHelper;
    private PieChart mPieChart;
    private AppCompatTextView tvType, tvAmount;
    private AppCompatTextView mTextViewIncome, mTextViewExpense;
    private RecyclerView mRecyclerView;
    private CategoryListAdapter mCategoryListAdapter;
    private HorizontalCalendar mCalendarView;

    /**
     * Rows for the current month and type; each row maps a column key to a string value, and both
     * the chart amounts and every adapter row are read from it by index.
     */
    private DataHolder mDataHolderCategoryList;

    // This variable determine type GetExpense or getIncome
    private String mStringAccountType = "is_expense";
    /**
     * Position of the list row whose slice was last tapped; -1 matches no row, so no row animates.
     */
    private int mIntSelectPos = -1;
    /**
     * Holds the last parsed row's final total, shown as the summary amount.
     */
    private Double mDoubleTotalAmount = 0D;
    /**
     * Time of the month picked in the calendar; it is passed to every chart query and to the
     * details screen.
     */
    private long mALongMilliseconds = System.currentTimeMillis();
    /**
     * Read from a boolean resource; larger text sizes are used when it is true.
     */
    private boolean tabletSize = false;

    // -------------------------------------------- onCreateView -------------------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //------------------------------ inflate the layout for this fragment --------------------------------------//
        rootView = inflater.inflate(R.layout.fragment_analysis, container, false);

        //--------------------------------------- Variable --------------------------------------------------//
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_analysis);
        mActivity.showAdsView(true);
        mActivity.setFirebaseScreenLogEvent(EventType.ANALYSIS_FRAGMENT);

        //--------------------------------------- Header button -----------------------------------------------//
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());
        // Only the back button is shown in the header; the other slots are hidden and the add
        // button takes no space.
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // Assign the class
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Must follow the mySQLiteHelper assignment, because this call ends with loadCategory,
        // which queries the database.
        getWidgetRefrence(rootView);
        // Runs after the first load, so mCategoryListAdapter already exists when a slice can be
        // tapped.
        registerOnClick();
        return rootView;
    }

    // ---------------------------------------- getWidgetRefrence () ---------------------------------------------//
    private void getWidgetRefrence(View findView)
    {
        // Reference Widget element
        mPieChart = (PieChart) findView.findViewById(R.id.f_piechart_scatterChart);
        // Loads the bundled font from the app's assets; it is used only for the chart's centre
        // text.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro.ttf");
        mPieChart.setCenterTextTypeface(tf);
        mPieChart.setCenterTextSize(10);
        // Description and legend are off; the list below, with a colour strip per row, serves as
        // the key.
        mPieChart.getDescription().setEnabled(false);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setHoleRadius(75f);
        mPieChart.setTransparentCircleRadius(50f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDrawHoleEnabled(true);

        // Reference Widget
        mTextViewIncome = (AppCompatTextView) findView.findViewById(R.id.f_piechart_textview_income);
        mTextViewExpense = (AppCompatTextView) findView.findViewById(R.id.f_piechart_textview_expense);
        // tvType shows the "total income" or "total expense" label and tvAmount the formatted
        // total; setPieChartData fills both.
        tvType = (AppCompatTextView) findView.findViewById(R.id.tvType);
        tvAmount = (AppCompatTextView) findView.findViewById(R.id.tvAmount);

        mRecyclerView = (RecyclerView) findView.findViewById(R.id.f_piechart_recyclerview);

        // Add slide down and up bar when recyclerView is scroll.
        mActivity.setBehaviorAnimation(mRecyclerView);

        // Create calendar view
        Calendar startDate = Calendar.getInstance();
        // The calendar offers months from ten years back to ten years ahead, opening on the
        // current month.
        startDate.add(Calendar.YEAR, -10);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        tabletSize = getResources().getBoolean(R.bool.isTablet);
        mCalendarView = new HorizontalCalendar.Builder(rootView, R.id.f_piechart_calendarView)
                .range(startDate, endDate)
                .defaultSelectedDate(Calendar.getInstance())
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
        // Takes the start-up month from the calendar before the first load, so the first query
        // uses the month shown.
        mALongMilliseconds = mCalendarView.getSelectedDate().getTimeInMillis();
        mCalendarView.refresh();
        // Picking a month stores its time and reloads chart and list; the account type stays as it
        // was.
        mCalendarView.setCalendarListener(new HorizontalCalendarListener()
        {
            @Override
            public void onDateSelected(Calendar date, int position)
            {

                // Get Date
                mALongMilliseconds = date.getTimeInMillis();

                // Reload the data for the selected month
                loadCategory();
            }
        });

        // First load, with the default expense type and the current month.
        loadCategory();
    }

    // ---------------------------------------- registerOnClick () ---------------------------------------------//
    private void registerOnClick()
    {
        // Both labels use onClick, which tells them apart by reference.
        mTextViewIncome.setOnClickListener(this);
        mTextViewExpense.setOnClickListener(this);

        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {
            @Override
            public void onValueSelected(Entry e, Highlight h)
            {
                // For a pie chart the highlight's x value is the slice index, rounded here to a
                // list position.
                mIntSelectPos = Math.round(h.getX());
                mRecyclerView.getLayoutManager().scrollToPosition(mIntSelectPos);
                // Rebinding the rows lets onBindViewHolder start the zoom animation on the row at
                // mIntSelectPos.
                mCategoryListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected()
            {

            }
        });
    }

    /* ********************************************* onClick () **************************************************************/
    @Override
    public void onClick(View v)
    {
        // Hide soft keyboard.
        mActivity.HideKeyboard(v);

        // Compares view references, so only these two labels change the type; a click from any
        // other view only hides the keyboard.
        if (v == mTextViewIncome)
        {
            mStringAccountType = mySQLiteHelper.KEY_IS_INCOME;
            // Full opacity marks the active type and half opacity the inactive one.
            mTextViewIncome.setAlpha(1f);
            mTextViewExpense.setAlpha(0.5f);

            // This method use to load only Category
            loadCategory();
        }
        // Check when user select expense
        else if (v == mTextViewExpense)
        {
            mStringAccountType = mySQLiteHelper.KEY_IS_EXPENSE;
            mTextViewIncome.setAlpha(0.5f);
            mTextViewExpense.setAlpha(1f);

            // This method use to load only Category
            loadCategory();
        }
    }
    //  --------------------------------------- setPieChartData () ---------------------------------------------  //

    private void setPieChartData()
    {
        // A second query with the same month and type; its row count drives the loop and its rows
        // supply the slice colours.
        DataHolder dataHolderIcon = mySQLiteHelper.getTransactionListForChart(mALongMilliseconds, mStringAccountType);

        if (dataHolderIcon.getRow().size() > 0)
        {
            ArrayList<PieEntry> yEntrys = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            // Rows are paired by index: amounts come from mDataHolderCategoryList, the colour from
            // dataHolderIcon.
            for (int i = 0; i < dataHolderIcon.getRow().size(); i++)
            {
                try
                {
                    double transactionAmount = Double.parseDouble(mDataHolderCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_TOTAL_AMOUNT));
                    double totalAmount = Double.parseDouble(mDataHolderCategoryList.getRow().get(i).get(mySQLiteHelper.KEY_TOTAL_FINAL_AMOUNT));

                    // Each slice colour is parsed from the row's colour string, so slice and list
                    // row use the same colour.
                    colors.add(Color.parseColor(dataHolderIcon.getRow().get(i).get(mySQLiteHelper.KEY_ICON_BG)));

                    // Slice size is the category's share of the total; e.g. 25 of 200 gives (25 /
                    // 200) * 100 = 12.5.
                    double percentAmount = (transactionAmount / totalAmount) * 100;
                    yEntrys.add(new PieEntry((float) percentAmount, ""));

                    // Overwritten on every row, so after the loop it holds the last parsed row's
                    // total.
                    mDoubleTotalAmount = totalAmount;
                }
                catch (Exception e)
                {
                    // A row that fails to parse gets no slice; if the colour fails, neither colour
                    // nor entry is added, so the two lists stay the same length.
                    e.printStackTrace();
                }
            }

            // Create the data set
            PieDataSet pieDataSet = new PieDataSet(yEntrys, "");

            // Colours are applied in the same order as entries, one per slice.
            pieDataSet.setColors(colors);
            pieDataSet.setSliceSpace(0.5f); // Gap between each slice
            pieDataSet.setValueTextColor(Color.BLACK);
            pieDataSet.setValueTextSize(tabletSize ? 20F : 12F);
            pieDataSet.setDrawIcons(false);
            pieDataSet.setValueLineVariableLength(false);
            // Slice values and labels are not drawn; percentages appear only in the list.
            pieDataSet.setDrawValues(false);
            PieData pieData = new PieData(pieDataSet);

            // Animates the slices in over 1000 ms on each reload.
            mPieChart.animateY(1000);

            // Set the data
            mPieChart.setData(pieData);

            mPieChart.setCenterTextSize(tabletSize ? 20F : 12F);

            // The label follows the type, compared case-insensitively with KEY_IS_EXPENSE; any
            // other value shows the income label.
            if (mStringAccountType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE))
            {
                tvType.setText(getString(R.string.lbl_total_expense));
            }
            else
            {
                tvType.setText(getString(R.string.lbl_total_income));
            }

            // The decimal format
            tvAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalAmount)));
        }
        else
        {

            // With no rows for the month, one full slice of 100 in the primary colour is drawn as
            // an empty ring.
            ArrayList<PieEntry> yEntrys = new ArrayList<>();
            yEntrys.add(new PieEntry(100, ""));

            // Create the data set
            PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
            pieDataSet.setDrawValues(false);
            pieDataSet.setColors(new int[]{ContextCompat.getColor(mActivity, R.color.colorPrimary)});

            PieData pieData = new PieData(pieDataSet);

            mPieChart.animateY(500);
            // Set the data
            mPieChart.setData(pieData);
            mPieChart.setCenterTextColor(ContextCompat.getColor(mActivity, R.color.colorGrayBlue));
            // Clears any centre text left from before.
            mPieChart.setCenterText("");

            // The total falls back to the text "00.00", the same form DecimalFormat("00.00") gives
            // for zero.
            tvType.setText(getString(mStringAccountType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE) ? R.string.lbl_total_expense : R.string.lbl_total_income));

            // The decimal format
            tvAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), "00.00"));
        }
    }

    //  --------------------------------------- loadCategory () ---------------------------------------------//
    public void loadCategory()
    {
        // A reload shows a new list, so no slice is selected.
        mIntSelectPos = -1;

        // Get data from data base and set to list and set to chart
        mDataHolderCategoryList = mySQLiteHelper.getTransactionListForChart(mALongMilliseconds, mStringAccountType);

        // Load chart data.
        setPieChartData();

        // Each reload builds a new layout manager and adapter, so the list reads the newly loaded
        // rows from the start.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mCategoryListAdapter = new CategoryListAdapter();
        mRecyclerView.setAdapter(mCategoryListAdapter);
        // The fall-down animation is applied when the new adapter's rows are laid out.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(controller);
    }
    //  ---------------------------------------- CategoryListAdapter Class ---------------------------------------------//

    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder>
    {
        //---------------------------------------- Create View Holder --------------------------------------------//
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            /**
             * Views of one category row, found once per holder and then reused on each bind.
             */
            TextView mTextViewCateName;
            TextView mTextViewAmount;
            TextView mTextViewPercent;
            ImageView mImageViewIcon;
            LinearLayout mLinearLayoutMain;
            View viewColor;


            public MyViewHolder(View view)
            {
                super(view);
                // The whole row is clickable; taps go to the holder's onClick.
                view.setOnClickListener(this);
                mTextViewCateName = (TextView) view.findViewById(R.id.r_category_textview_name);
                mTextViewAmount = (TextView) view.findViewById(R.id.r_category_textview_amount);
                mTextViewPercent = (TextView) view.findViewById(R.id.r_category_textview_percent);
                mImageViewIcon = (ImageView) view.findViewById(R.id.r_category_imageview_icon);
                mLinearLayoutMain = (LinearLayout) view.findViewById(R.id.r_piechart_linear_main);
                viewColor = view.findViewById(R.id.viewColor);
            }
            // InItemView Click load the AnalysisDetailsActivity
            @Override
            public void onClick(View v)
            {
                // Start AnalysisDetailsActivity.
                Intent intent = new Intent(mActivity, AnalysisDetailsActivity.class);
                // Extras are keyed by string resources; the values come from the row at the
                // holder's current adapter position.
                intent.putExtra(getString(R.string.int_category_id), mDataHolderCategoryList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_CATEGORY_ID));
                intent.putExtra(getString(R.string.int_category_name), mDataHolderCategoryList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                // The amount is stored as a double, parsed from the row's total amount string.
                intent.putExtra(getString(R.string.int_amount), Double.parseDouble(mDataHolderCategoryList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_TOTAL_AMOUNT)));
                // Sends the month in view, so the details screen uses the same month.
                intent.putExtra(getString(R.string.int_milliseconds), mALongMilliseconds);
                startActivity(intent);
            }
        }

        // --------------------------------------------------- Create the View and set ------------------------------//
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflates one row from row_piechart without attaching it; the RecyclerView adds it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_piechart, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);
        }

        // --------------------------------------------------- onBindViewHolder () ---------------------------------------------//
        // This use to set data on view item
        public void onBindViewHolder(MyViewHolder holder, final int position)
        {
            // The stored name is passed through StaticData.replaceCategoryName with the app's
            // language code before display.
            String categoryName = mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_NAME);

            holder.mTextViewCateName.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), categoryName));
            holder.mTextViewCateName.setSelected(true);

            // The decimal format
            Double transactionAmount = Double.parseDouble(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_TOTAL_AMOUNT));
            // Amounts are stored as strings; a value that does not parse throws here, as it would
            // in the chart.
            Double totalAmount = Double.parseDouble(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_TOTAL_FINAL_AMOUNT));

            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(transactionAmount)));
            // Same share as the chart slice; e.g. 25 of 200 shows "12.50%", since "00.00" keeps
            // two decimals and at least two digits before the point.
            Double percent = (transactionAmount / totalAmount) * 100;
            holder.mTextViewPercent.setText(getString(R.string.lbl_percent_, new DecimalFormat("00.00").format(percent), "%"));

            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // SRC_ATOP tints the circle drawable with the category colour while keeping its shape.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
            holder.mImageViewIcon.setBackground(drawable);

            // The colour strip uses the same colour as the slice.
            holder.viewColor.setBackgroundColor(Color.parseColor(mDataHolderCategoryList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)));

            // When a pie chart slice is selected, animate its row with a zoom in and out.
            if (mIntSelectPos == position)
            {
                // Replays each time this position is bound until the next reload resets
                // mIntSelectPos.
                Animation myAnim = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in_out);
                holder.mLinearLayoutMain.startAnimation(myAnim);
            }
        }

        // ------------------------------------------- getItemCount () ---------------------------------------------//
        @Override
        public int getItemCount()
        {
            // Row count of the loaded list; loadCategory sets the list before attaching the
            // adapter.
            return mDataHolderCategoryList.getRow().size();
        }
    }
}
