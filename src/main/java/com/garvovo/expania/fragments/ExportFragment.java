/*
 * Menu screen that routes to the export screens. onCreateView sets the header to show only a back
 * arrow, then wires three text views to onClick. The transaction CSV and transaction PDF entries
 * both open ExportTransactionFragment, telling it which format was chosen through a string
 * argument stored under the bundle_from key. The cash-flow entry opens ExportCashFlowFragment with
 * no arguments.
 */
package com.garvovo.expania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;

public class ExportFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public BaseFragmentActivity mActivity;
    private TextView mTextViewTransactionCSV, mTextViewTransactionPDF, mTextViewCashFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_export, container, false);
        mActivity = (BaseFragmentActivity) getActivity();

        // The right-hand header buttons are hidden here because this screen only navigates; the
        // export action itself lives on the screens it opens.
        mActivity.setHeaderTitle(R.string.title_export);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_EXPORT_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        getWidgetReference(rootView);
        registerOnClick();
        return rootView;
    }

    private void getWidgetReference(View view) {
        mTextViewTransactionCSV = view.findViewById(R.id.f_export_textview_transaction_csv);
        mTextViewTransactionPDF = view.findViewById(R.id.f_export_textview_transaction_pdf);
        mTextViewCashFlow = view.findViewById(R.id.f_export_textview_cash_flow_pdf);
    }

    private void registerOnClick() {
        mTextViewTransactionCSV.setOnClickListener(this);
        mTextViewTransactionPDF.setOnClickListener(this);
        mTextViewCashFlow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The CSV and PDF branches differ only in the label stored under bundle_from;
        // ExportTransactionFragment reads that label to decide which export to perform.
        if (view == mTextViewTransactionCSV) {
            ExportTransactionFragment exportTransactionFragment = new ExportTransactionFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bundle_from), getString(R.string.lbl_transaction_csv));
            exportTransactionFragment.setArguments(bundle);
            mActivity.replaceFragment(exportTransactionFragment, true);
        } else if (view == mTextViewTransactionPDF) {
            ExportTransactionFragment exportTransactionFragment = new ExportTransactionFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bundle_from), getString(R.string.lbl_transaction_pdf));
            exportTransactionFragment.setArguments(bundle);
            mActivity.replaceFragment(exportTransactionFragment, true);
        } else if (view == mTextViewCashFlow) {
            // The cash-flow screen needs no arguments, because it sets its own default date range
            // and type filter.
            mActivity.replaceFragment(new ExportCashFlowFragment(), true);
        }
    }
}
