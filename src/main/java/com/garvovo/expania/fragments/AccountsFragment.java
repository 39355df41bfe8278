/*
 * Shows the user's accounts in a list, each with a balance worked out from its stored opening
 * balance and its transactions. The user can add, edit, delete or open an account from the list.
 * onCreateView sets up the host activity's header and add button, binds the views, wires
 * swipe-to-refresh and loads the list. loadAccounts runs again on every resume, on each swipe, and
 * when the account screen returns RESULT_OK. The inner adapter reads the shared
 * mDataHolderAccountList and the database helper directly, and a long press opens an options
 * dialog whose delete path cancels repeating alarms and removes the account's transactions before
 * the account row itself.
 */
package com.garvovo.expania.fragments;

import static android.app.Activity.RESULT_OK;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.AccountDetailsActivity;
import com.garvovo.expania.activities.AddAccountActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;

import java.text.DecimalFormat;
import java.util.Objects;

public class AccountsFragment extends Fragment implements View.OnClickListener {

    public BaseFragmentActivity mActivity;
    public View rootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private AccountListAdapter mAccountListAdapter;
    private LinearLayout mLinearLayoutEmpty;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Account rows from getAccountList, replaced on every loadAccounts call; adapter positions and
     * dialog positions index straight into this list.
     */
    private DataHolder mDataHolderAccountList;
    /**
     * A new dialog is built on every long press and replaces the previous reference.
     */
    private Dialog mDialogOptions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_accounts, container, false);
        // The cast throws ClassCastException unless the host activity is a BaseFragmentActivity,
        // which every header and helper call below relies on.
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setFirebaseScreenLogEvent(EventType.ACCOUNT_FRAGMENT);
        mActivity.setHeaderTitle(R.string.title_accounts);
        mActivity.showAdsView(true);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        // Editing reuses the same request code, so onActivityResult reloads the list after either
        // an add or an edit that returns RESULT_OK.
        mActivity.showAddButton(View.VISIBLE, view -> startActivityForResult(new Intent(mActivity, AddAccountActivity.class), StaticData.REQUEST_CRETE_ACCOUNT));
        // The helper must be set before loadAccounts runs, because loadAccounts and the adapter
        // query it.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        getWidgetReference(rootView);
        // Views are bound before loadAccounts, since loadAccounts touches the RecyclerView, the
        // swipe layout and the empty layout.
        registerOnClick();
        loadAccounts();
        return rootView;
    }

    private void getWidgetReference(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.f_account_swipe_refresh_layout);
        mLinearLayoutEmpty = rootView.findViewById(R.id.f_account_linear_empty);
        mRecyclerView = rootView.findViewById(R.id.f_account_recyclerview);
        mActivity.setBehaviorAnimation(mRecyclerView);
    }

    private void registerOnClick() {
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mActivity, R.color.color_text),
                ContextCompat.getColor(mActivity, R.color.colorAccent),
                ContextCompat.getColor(mActivity, R.color.colorPrimary)
        );
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The indicator is cleared first because the reload on the next line runs within this
            // same callback.
            mSwipeRefreshLayout.setRefreshing(false);
            loadAccounts();
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both the edit and delete handlers capture this adapter position and look the account up in
     * mDataHolderAccountList when tapped.
     */
    public void showOptionsDialog(int position) {
        mDialogOptions = new Dialog(mActivity);
        mDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogOptions.setContentView(R.layout.dialog_options);
        // Combined with the transparent background, the window fills the screen and only the
        // dialog layout's own content is visible.
        mDialogOptions.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        TextView textViewEdit = mDialogOptions.findViewById(R.id.d_options_textview_edit);
        TextView textViewDelete = mDialogOptions.findViewById(R.id.d_options_textview_delete);
        TextView textViewCancel = mDialogOptions.findViewById(R.id.d_options_textview_cancel);
        textViewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            // The account id is passed under the key held in the int_account_id string resource.
            intent.putExtra(getString(R.string.int_account_id), mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID));
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogOptions.cancel();
        });
        textViewDelete.setOnClickListener(v -> {
            // The account is removed only if the user confirms the alert; the options dialog
            // closes at once either way.
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_account_delete), () -> deleteAccount(position));
            mDialogOptions.cancel();
        });
        textViewCancel.setOnClickListener(v -> mDialogOptions.cancel());
        mDialogOptions.show();
    }

    private void deleteAccount(int position) {
        // Fetches every transaction of the account, so each one's repeat alarm and row can be
        // cleared before the account row goes.
        DataHolder mDataHolderTransactions = mySQLiteHelper.getTransactionListFromAccountId(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID));
        for (int i = 0; i < mDataHolderTransactions.getRow().size(); i++) {
            Intent alarmIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
            // AlarmManager.cancel matches on the intent and request code, so this rebuilds the
            // broadcast with the transaction id as request code. requireNonNull throws if the id
            // is missing, and parseInt throws if it is not an integer.
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(mActivity,
                    Integer.parseInt(Objects.requireNonNull(mDataHolderTransactions.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID))),
                    alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE
            );
            AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmPendingIntent);
            mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION, mySQLiteHelper.KEY_TRANSACTION_ID, mDataHolderTransactions.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID));
        }
        // Runs only after the loop, so the account row is deleted after all its transactions.
        mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_ACCOUNT, mySQLiteHelper.KEY_ACCOUNT_ID, mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID));
        mDataHolderAccountList.RemoveRow(position);
        // Removes the row in place instead of reloading from the database.
        mAccountListAdapter.notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their bound positions stay current. For
        // example, with 5 rows, deleting position 1 leaves 4 rows and calls
        // notifyItemRangeChanged(1, 4).
        mAccountListAdapter.notifyItemRangeChanged(position, mDataHolderAccountList.getRow().size());
        // Hides the list and shows the empty layout once the last account is deleted.
        if (mDataHolderAccountList.getRow().size() > 0) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void loadAccounts() {
        mDataHolderAccountList = mySQLiteHelper.getAccountList();
        // Each call builds a fresh layout manager and adapter instead of notifying the old
        // adapter, then resets the fall-down layout animation.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAccountListAdapter = new AccountListAdapter();
        mRecyclerView.setAdapter(mAccountListAdapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(controller);
        if (mDataHolderAccountList.getRow().size() > 0) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mLinearLayoutEmpty.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (requestCode == StaticData.REQUEST_CRETE_ACCOUNT && resultCode == RESULT_OK) {
            loadAccounts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in other screens, such as
        // AccountDetailsActivity, show up on return.
        loadAccounts();
    }

    /**
     * Has no data of its own: it reads the fragment's mDataHolderAccountList and queries
     * mySQLiteHelper during each bind.
     */
    public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.MyViewHolder> {

        @Override
        public AccountListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account, parent, false);
            return new AccountListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AccountListAdapter.MyViewHolder holder, int position) {
            holder.mTextViewAccountName.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            holder.mTextViewAccountType.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_NAME));
            String accoiuntId = mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID);
            // Queries the transactions again every time this row is bound, for example when it
            // scrolls back into view.
            DataHolder mDataHolder = mySQLiteHelper.getTransactionListFromAccountId(accoiuntId);
            // The stored balance is a magnitude, and a KEY_IS_POSITIVE_AMOUNT of "FALSE" in any
            // case makes it negative: balance "50" with flag "false" gives -50.
            double amount = Double.parseDouble(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_BALANCE)));
            if (Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE"))
                amount = 0 - amount;
            // Income and incoming transfers add to the balance; expenses and outgoing transfers subtract from it.
            for (int i = 0; i < mDataHolder.getRow().size(); i++) {
                // The raw amount goes through checkAmountValue before parsing.
                double transactionAmount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                if (Objects.requireNonNull(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    amount += transactionAmount;
                } else if (Objects.requireNonNull(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    amount -= transactionAmount;
                } else if (Objects.requireNonNull(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(accoiuntId)) {
                    amount -= transactionAmount;
                } else {
                    amount += transactionAmount;
                }
            }
            // The pattern "00.00" pads to at least two whole digits and rounds to two decimals:
            // 5.5 shows as "05.50", -3.456 as "-03.46", and 1234.5 as "1234.50".
            holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(amount)));
            // The stored colour string must be one Color.parseColor accepts, or it throws
            // IllegalArgumentException. The colour tints both the background and the icon.
            int mColor = Color.parseColor(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_COLOR));
            holder.mRelativeLayoutBg.setBackgroundTintList(ColorStateList.valueOf(mColor));
            // The stored type icon is an index into defaultCategoriesIcons; a value outside the
            // array throws.
            holder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            holder.mImageViewIcon.setImageTintList(ColorStateList.valueOf(mColor));
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's current list, so after loadAccounts swaps the list the count
            // follows it.
            return mDataHolderAccountList.getRow().size();
        }

        /**
         * Tap opens the account's details, and a long press opens the edit/delete options.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            TextView mTextViewAccountName, mTextViewAccountType, mTextViewAmount;
            ImageView mImageViewIcon;
            RelativeLayout mRelativeLayoutBg;

            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
                mTextViewAccountName = itemView.findViewById(R.id.r_account_textview_account_name);
                mTextViewAccountType = itemView.findViewById(R.id.r_account_textview_account_type);
                mTextViewAmount = itemView.findViewById(R.id.r_account_textview_amount);
                mImageViewIcon = itemView.findViewById(R.id.r_account_imageview_icon);
                mRelativeLayoutBg = itemView.findViewById(R.id.r_account_relative_bg);
            }

            @Override
            public boolean onLongClick(View v) {
                // The position is read when pressed, so it reflects removals the adapter has
                // already been notified of.
                showOptionsDialog(getAdapterPosition());
                // Returning true consumes the long press, so onClick does not also fire for the
                // same gesture.
                return true;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AccountDetailsActivity.class);
                // Passes the account id under the same key the edit path uses.
                intent.putExtra(getString(R.string.int_account_id), mDataHolderAccountList.getRow().get(getAdapterPosition()).get(mySQLiteHelper.KEY_ACCOUNT_ID));
                startActivity(intent);
            }
        }
    }

}
