/*
 * Lets the user choose a date range and a transaction type, then exports the matching transactions
 * as a cash-flow report. onCreateView sets up the host activity's header and attaches the export
 * handler to the right-hand header button. When tapped, that handler reads both date text views,
 * turns them into milliseconds and queries the database helper with the current type filter. If
 * rows exist and the start is not after the end, it builds a range label and runs
 * ExportCashFlowTask; otherwise it shows an alert. The spinner listener and the date pickers only
 * change the shared fields and text views that the handler reads when it runs.
 */
package com.garvovo.expania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.CustomDatePickerFragment;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.export.ExportCashFlowTask;

public class ExportCashFlowFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public BaseFragmentActivity mActivity;
    private Spinner mSpinnerType;
    private TextView mTextViewStartFrom, mTextViewEndTo, mTextViewColumn;
    /**
     * Type filter passed both to the query and to the export task; the empty string is what
     * spinner position 0 sets, and it is the starting value until the user picks another entry.
     */
    private String mStringType = "";
    /**
     * These starting values are always overwritten by the export handler, which parses the two
     * date text views before querying.
     */
    private long mStartFrom = 0, mEndTo = System.currentTimeMillis();
    private MySQLiteHelper mySQLiteHelper;
    private DataHolder mDataHolderTransactionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_export_cashflow, container, false);
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_export_cash_flow);
        mActivity.setFirebaseScreenLogEvent(EventType.EXPORT_CASH_FLOW_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);
        // Dates are read at click time, so any change made through the date pickers is used. The
        // row count is checked before the date order, so an empty result shows the
        // not-enough-transactions alert even when the range is reversed.
        mActivity.setRight2Button(View.VISIBLE, R.drawable.icon_header_export_file, v -> {
            mStartFrom = mActivity.getCommonMethod().getMilliSecondFromDate(mTextViewStartFrom.getText().toString().trim());
            mEndTo = mActivity.getCommonMethod().getMilliSecondFromDate(mTextViewEndTo.getText().toString().trim());
            mDataHolderTransactionList = mySQLiteHelper.getTransactionListForCashFlowExport(mStartFrom, mEndTo,mStringType);
            if (mDataHolderTransactionList.getRow().size()>0){
                if (mStartFrom<=mEndTo) {
                    // For example, for a start of the previous month's date and an end of today,
                    // both ends are formatted with DATE_FORMAT_2 and placed into the
                    // lbl_from_date_to_date format string, which is handed to the export task as
                    // its label.
                    String dateRang = getString(R.string.lbl_from_date_to_date, mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mStartFrom, StaticData.DATE_FORMAT_2), mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mEndTo, StaticData.DATE_FORMAT_2));
                    new ExportCashFlowTask(mDataHolderTransactionList, dateRang, mStringType, mActivity).execute();
                } else
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_start_date), false);
            } else
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_not_enough_transactions), false);

        });

        // Assigned after the export lambda is registered; this works because the lambda only reads
        // the field when the button is tapped, after onCreateView has returned.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        getWidgetReference(rootView);
        registerOnClick();
        return rootView;
    }

    private void getWidgetReference(View view) {
        mSpinnerType = view.findViewById(R.id.f_export_cash_flow_spinner_type);
        mTextViewStartFrom = view.findViewById(R.id.f_export_cash_flow_textview_start_from);
        mTextViewEndTo = view.findViewById(R.id.f_export_cash_flow_textview_end_to);
        mTextViewColumn = view.findViewById(R.id.f_export_cash_flow_textview_column);

        // Default range runs from the previous month's date to today, stored as text that the
        // export handler later parses back to milliseconds.
        mTextViewStartFrom.setText(mActivity.getCommonMethod().getPreviousMonthDate());
        mTextViewEndTo.setText(mActivity.getCommonMethod().getCurrentDate());
        setSpinnerData();
    }

    private void registerOnClick() {
        mTextViewStartFrom.setOnClickListener(this);
        mTextViewEndTo.setOnClickListener(this);
        mTextViewColumn.setOnClickListener(this);

        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the entries of the cash_flow_type array. Position 0 clears the
                // filter, 1 selects the expense key and 2 the income key. Any other position
                // leaves the previous value in place.
                if (i == 0)
                    mStringType = "";
                else if (i == 1)
                    mStringType = mySQLiteHelper.KEY_IS_EXPENSE;
                else if (i == 2)
                    mStringType = mySQLiteHelper.KEY_IS_INCOME;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two date fields react to clicks; each picker is given the text view it was
        // opened for.
        if (v == mTextViewStartFrom) {
            new CustomDatePickerFragment(mTextViewStartFrom, mActivity);
        } else if (v == mTextViewEndTo) {
            new CustomDatePickerFragment(mTextViewEndTo, mActivity);
        }
    }

    public void setSpinnerData() {
        // One row layout serves both the closed spinner and its dropdown list.
        ArrayAdapter spinnerDataAdapter = new ArrayAdapter(mActivity, R.layout.row_spinner_text, getResources().getStringArray(R.array.cash_flow_type));
        spinnerDataAdapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerType.setAdapter(spinnerDataAdapter);
    }
}
