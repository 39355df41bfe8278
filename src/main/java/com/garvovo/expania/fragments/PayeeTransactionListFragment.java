/*
 * Lists the transactions of a single payee whose values arrive as fragment arguments. onCreateView
 * reads the payee id, name, category, icon index and icon color, queries that payee's transactions
 * by id, and attaches an adapter. Without arguments no query runs and no adapter is attached.
 * Every row repeats the same payee name, category and icon; only the amount and date come from the
 * transaction row. Tapping a row's icon opens a fixed external chat link.
 */
package com.garvovo.expania.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.text.DecimalFormat;
import java.util.Objects;

public class PayeeTransactionListFragment extends Fragment {
    public View rootView;
    public BaseFragmentActivity mActivity;
    MySQLiteHelper mySQLiteHelper;

    RecyclerView mRecyclerView;
    DataHolder dataHolderPayeeTransactions;

    /**
     * type_icon must hold an integer index and icon_bg a color string by the time rows bind,
     * because onBindViewHolder parses both for every row.
     */
    String payee_id = "";
    String payee_name = "";
    String category_name = "";
    String type_icon = "";
    String icon_bg = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payee_transaction_list, container, false);
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_payee);

        getWidgetReference(rootView);

        // The helper and the query are set only inside this branch, so the adapter, which reads
        // both, is attached only after they exist.
        if (getArguments() != null) {
            payee_id = getArguments().getString(getString(R.string.bundle_payee_id), "");
            payee_name = getArguments().getString(getString(R.string.bundle_payee_name), "");
            category_name = getArguments().getString(getString(R.string.bundle_category_name), "");
            type_icon = getArguments().getString(getString(R.string.bundle_type_icon), "");
            icon_bg = getArguments().getString(getString(R.string.bundle_icon_bg), "");

            mySQLiteHelper = mActivity.getMyApplication().getDataBase();

            // The result holds one row per transaction of this payee and is read by index in
            // onBindViewHolder and getItemCount.
            dataHolderPayeeTransactions = mySQLiteHelper.getTransactionsByID(payee_id);

            setPayeeTransactions();
        }

        return rootView;
    }

    private void setPayeeTransactions() {
        PayeeTransactionListAdapter mPayeeTransactionListAdapter = new PayeeTransactionListAdapter();
        mRecyclerView.setAdapter(mPayeeTransactionListAdapter);
    }

    private void getWidgetReference(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.rv_payee_transaction_list);
        mActivity.setBehaviorAnimation(mRecyclerView);
    }

    private class PayeeTransactionListAdapter extends RecyclerView.Adapter<PayeeTransactionListAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.row_transaction, null);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

            // The icon and its circle come from the arguments, so they are identical on every row.
            Drawable unwrappedDrawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(type_icon)]);
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            holder.imgCategoryIcon.setImageDrawable(unwrappedDrawable);

            Drawable unwrappedDrawable1 = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            unwrappedDrawable1.setColorFilter(new PorterDuffColorFilter(Color.parseColor(icon_bg), PorterDuff.Mode.SRC_ATOP));
            holder.imgCategoryIcon.setBackground(unwrappedDrawable1);

            holder.tvPayeeName.setText(payee_name);
            holder.tvCategoryName.setText(category_name);

            // The stored amount is first normalised by checkAmountValue, then parsed. The pattern
            // "00.00" gives at least two integer digits and exactly two decimals: 5.5 becomes
            // "05.50" and 123.456 becomes "123.46".
            double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(dataHolderPayeeTransactions.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));
            holder.tvAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));

            // KEY_TRANSACTION_DATE holds epoch milliseconds as text and is formatted with
            // DATE_FORMAT_6; a row without a date throws in requireNonNull.
            holder.tvDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(dataHolderPayeeTransactions.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_6));

            // Set on every bind, replacing any listener a recycled holder carried from an earlier
            // row.
            holder.imgCategoryIcon.setOnClickListener(v -> {
                openWhatsAppChatPad();
            });

        }

        /**
         * Fires an ACTION_VIEW intent for a fixed link with a prefilled message. startActivity
         * throws ActivityNotFoundException if no installed app can handle the link.
         */
        private void openWhatsAppChatPad()  {
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=555 01 000 0000&text=Hello");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(sendIntent);
        }

        @Override
        public int getItemCount() {
            // One row per transaction returned by getTransactionsByID.
            return dataHolderPayeeTransactions.getRow().size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public ImageView imgCategoryIcon;
            public TextView tvPayeeName, tvCategoryName, tvAmount, tvDate;

            MyHolder(View itemView) {
                super(itemView);
                imgCategoryIcon = itemView.findViewById(R.id.r_transaction_imageview_icon);
                tvPayeeName = itemView.findViewById(R.id.r_transaction_textview_payee);
                tvCategoryName = itemView.findViewById(R.id.r_transaction_textview_account);
                tvAmount = itemView.findViewById(R.id.r_transaction_textview_amount);
                tvDate = itemView.findViewById(R.id.r_transaction_textview_date);
            }
        }

    }
}
