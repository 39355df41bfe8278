/*
 * Lists the transactions of one category under a header with the category name and a total amount.
 * The launching intent supplies the category id, the name, the total and a milliseconds value, and
 * onCreate reads them before loadTransactions queries the database with the id and the
 * milliseconds. The inner adapter reads rows from the shared mDataHolderTransactionList, which
 * loadTransactions must fill before the adapter binds, and it looks up each row's payee on every
 * bind.
 */
package com.garvovo.expania.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.text.DecimalFormat;
import java.util.Objects;

public class AnalysisDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private BaseFragmentActivity mActivity;

    private MySQLiteHelper mySQLiteHelper;

    // widget
    private TextView mTextViewTitle;
    private TextView mTextViewTotal;
    private ImageView mImageViewClose;
    private ImageView mImageViewSave;
    private RecyclerView mRecyclerView;

    // variable
    private String mStringCategoryID = "";
    private String mStringCategoryName = "";
    /**
     * The total in the header comes from the caller and is not summed from the loaded rows.
     */
    private Double mDoubleAmount = 0.00;
    /**
     * Passed with the category id to the transaction query; it falls back to the current time when
     * the intent has no value.
     */
    private long mLongMilliseconds = System.currentTimeMillis();
    private DataHolder mDataHolderTransactionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anaylsis_details);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ANALYSIS_DETAIL_ACTIVITY);

        // object
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();


        // receive data
        mStringCategoryID = getIntent().getStringExtra(getString(R.string.int_category_id));
        mStringCategoryName = getIntent().getStringExtra(getString(R.string.int_category_name));
        mDoubleAmount = getIntent().getDoubleExtra(getString(R.string.int_amount), 0.00);
        mLongMilliseconds = getIntent().getLongExtra(getString(R.string.int_milliseconds), System.currentTimeMillis());

        getWidgetReference();
        registerClickEvent();
        loadTransactions();
    }

    private void getWidgetReference() {
        mImageViewClose = findViewById(R.id.a_analysis_details_imageview_close);
        mImageViewSave = findViewById(R.id.a_analysis_details_imageview_save);

        mTextViewTitle = findViewById(R.id.a_analysis_details_textview_title);
        mTextViewTotal = findViewById(R.id.a_analysis_details_textview_total);
        mRecyclerView = findViewById(R.id.a_account_details_recyclerview);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mImageViewClose) {
            finish();
        }
    }

    public void loadTransactions() {
        mTextViewTitle.setText(mStringCategoryName);
        // The pattern "00.00" gives at least two integer digits and exactly two decimals, so 5.5
        // shows as "05.50" and 1234.5 as "1234.50".
        mTextViewTotal.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleAmount)));
        // Must be set before the adapter is attached, because getItemCount and onBindViewHolder
        // both read this field.
        mDataHolderTransactionList = mySQLiteHelper.getTransactionListDetailsFromCategoryId(mStringCategoryID, mLongMilliseconds);
        mTextViewTitle.setText(mStringCategoryName);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        AnalysisDetailsActivity.TransactionListAdapter transactionListAdapter = new AnalysisDetailsActivity.TransactionListAdapter();
        mRecyclerView.setAdapter(transactionListAdapter);

        // The fall-down layout animation is attached after the adapter and plays when the
        // RecyclerView lays out its children.
        LayoutAnimationController controllerFallDown = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(controllerFallDown);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {
        // No Code
    }

    @Override
    public void setHeaderTitle(int title) {
        // No Code
    }

    /**
     * Binds each row of mDataHolderTransactionList by position. Each row shows its payee, date and
     * amount, and the amount is coloured by the row's type.
     */
    public class TransactionListAdapter extends RecyclerView.Adapter<AnalysisDetailsActivity.TransactionListAdapter.MyViewHolder> {

        @Override
        public AnalysisDetailsActivity.TransactionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_analysis_details, parent, false);
            return new AnalysisDetailsActivity.TransactionListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AnalysisDetailsActivity.TransactionListAdapter.MyViewHolder holder, int position) {
            // Runs one payee lookup per bind. When the payee id matches no row, the result is
            // empty and "---" is shown instead.
            DataHolder dataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));
            if (dataHolderPayee.getRow().size() > 0) {
                holder.mTextViewPayee.setText(dataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
            } else {
                holder.mTextViewPayee.setText("---");
            }
            holder.mTextViewDate.setText(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            // The stored amount goes through checkAmountValue before parseDouble, so the string it
            // returns must parse as a double or binding throws NumberFormatException.
            double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));
            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));
            // Replaces the account name set just above, so the date view ends up showing the
            // transaction date. That date is stored as millisecond text, and requireNonNull or
            // parseLong throw on a null or non-numeric value.
            holder.mTextViewDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_2));

            // Green is used for income and red for expense, both compared without regard to case.
            // Any other type leaves the amount colour as the holder last had it.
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

        /**
         * Holds the three text views of one row; the row's click listener does nothing.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTextViewPayee, mTextViewDate, mTextViewAmount;

            public MyViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);

                mTextViewPayee = view.findViewById(R.id.r_analysis_details_textview_payee);
                mTextViewDate = view.findViewById(R.id.r_analysis_details_textview_date);
                mTextViewAmount = view.findViewById(R.id.r_analysis_details_textview_amount);
            }

            @Override
            public void onClick(View v) {
                // No Code
            }
        }
    }

}
