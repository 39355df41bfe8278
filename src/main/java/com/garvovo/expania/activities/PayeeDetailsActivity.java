/*
 * Shows every transaction for one payee and category within a date range, with income and expense
 * totals above a list. onCreate reads the payee name, category name and date range from the
 * launching intent, binds the header views, then calls loadTransactionList. That method runs a
 * single database query, sums the rows into the two totals, and attaches an inner adapter. The
 * adapter reads the same stored result rows, so the query must finish before the adapter is set.
 * Closing the screen is the only click handled.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.text.DecimalFormat;
import java.util.Objects;

public class PayeeDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    private BaseFragmentActivity mActivity;
    private ImageView mImageViewClose;
    public TextView mTextViewTitle;
    private RecyclerView mRecyclerView;
    private TextView mTextViewTotalIncome, mTextViewTotalExpense;
    private String mStringPayeeName = "";
    private String mStringCategoryName = "";
    /**
     * Running totals that start at zero and are only ever added to inside loadTransactionList.
     */
    private Double mDoubleTotalIncome = 0.0D, mDoubleTotalExpense = 0.0D;
    private DataHolder mDataHolderTransactionList;
    public AppCompatTextView tvPayeeName;
    /**
     * Placeholder range; onCreate replaces both values with the intent extras before any query
     * runs.
     */
    private long fromDate = System.currentTimeMillis(), toDate = System.currentTimeMillis();
    private MySQLiteHelper mySQLiteHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payee_details);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.CASH_FLOW_DETAIL_ACTIVITY);
        // The helper must be set before loadTransactionList, which uses it for the query and for
        // the column key constants.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        mStringPayeeName = getIntent().getStringExtra("payee_name");
        mStringCategoryName = getIntent().getStringExtra("category_name");
        // If the caller leaves out either date extra, it falls back to the current time, so the
        // missing end of the range becomes "now".
        fromDate = getIntent().getLongExtra("fromDate", System.currentTimeMillis());
        toDate = getIntent().getLongExtra("toDate", System.currentTimeMillis());
        // The names read above must already be set here, because getWidgetReference writes them
        // into the header views.
        getWidgetReference();
        registerClickEvent();
        loadTransactionList();
    }

    private void getWidgetReference() {
        mImageViewClose = (ImageView) findViewById(R.id.a_cash_flow_details_imageview_close);
        mTextViewTitle = (TextView) findViewById(R.id.a_cash_flow_details_textview_title);
        tvPayeeName = findViewById(R.id.tvPayeeName);
        mTextViewTotalIncome = (TextView) findViewById(R.id.a_cash_flow_details_textview_total_income);
        mTextViewTotalExpense = (TextView) findViewById(R.id.a_cash_flow_details_textview_total_expense);
        mRecyclerView = (RecyclerView) findViewById(R.id.a_cash_flow_details_recyclerview);

        // The payee name is inserted into a formatted string resource rather than shown raw.
        tvPayeeName.setText(getString(R.string.lbl_payee_name, mStringPayeeName));
        mTextViewTitle.setText(mStringCategoryName);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        mImageViewClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only the close icon's own instance finishes the
        // activity.
        if (v == mImageViewClose) {
            finish();
        }
    }

    @Override
    public void setHeaderTitle(int stringId) {

    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {

    }

    public void loadTransactionList() {
        // Returns rows as maps keyed by the helper's column constants; this field is shared with
        // the adapter below.
        mDataHolderTransactionList = mySQLiteHelper.getTransactionFromPayee(fromDate, toDate, mStringPayeeName, mStringCategoryName);

        for (int i = 0; i < mDataHolderTransactionList.getRow().size(); i++) {
            // Rows whose account type is neither income nor expense (case-insensitive) count
            // toward neither total. A row with no account type throws here through requireNonNull.
            if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                // The checked amount is parsed as a double, so it must be a numeric string or
                // parseDouble throws.
                mDoubleTotalIncome =
                        mDoubleTotalIncome + Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            } else if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                mDoubleTotalExpense =
                        mDoubleTotalExpense + Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            }
        }

        // The "00.00" pattern forces at least two integer digits and exactly two decimals, e.g.
        // 5.5 becomes "05.50".
        mTextViewTotalIncome.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalIncome)));
        mTextViewTotalExpense.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalExpense)));

        // Layout manager, adapter and fall-down layout animation are set after the totals, once
        // the rows that the adapter will read are loaded.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        TransactionListAdapter mTransactionListAdapter = new TransactionListAdapter();
        mRecyclerView.setAdapter(mTransactionListAdapter);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(animationController);

    }

    /**
     * Binds one row view per entry of mDataHolderTransactionList; it holds no data of its own and
     * reads the outer activity's fields directly.
     */
    public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payee_transactions, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The stored transaction date is a millisecond timestamp kept as a string, parsed to a
            // long and formatted with DATE_FORMAT_6.
            holder.tvDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_6));
            double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));
            // Uses the same currency string and "00.00" pattern as the totals, so row amounts and
            // totals display alike.
            holder.tvAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));
            String note = mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_NOTE);
            // An empty note is shown as "-" so the note field never appears blank.
            holder.tvNote.setText(note.isEmpty() ? "-" : note);

            // Income amounts are shown in green and expense amounts in red; rows of any other type
            // get no color change here.
            if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                holder.tvAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            } else if (Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                holder.tvAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
            }
        }

        @Override
        public int getItemCount() {
            // The item count is the number of query rows.
            return mDataHolderTransactionList.getRow().size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvDate, tvAmount, tvNote;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvAmount = itemView.findViewById(R.id.tvAmount);
                tvNote = itemView.findViewById(R.id.tvNote);

            }
        }
    }

}
