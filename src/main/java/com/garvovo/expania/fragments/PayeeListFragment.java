/*
 * Shows the stored payees in a scrollable list that can be narrowed by a name search, and lets the
 * user open, add, edit or delete a payee. onCreateView sets up the host activity's header and add
 * button, binds the views, wires the listeners and calls loadPayeeList. loadPayeeList queries the
 * database with the current searchText and installs a fresh adapter. The adapter keeps no data of
 * its own and reads the shared mDataHolderPayeeList field on every count, bind and click, so
 * typing, deleting and returning from the add screen with RESULT_OK each replace that field before
 * the list redraws. A tap on a row opens PayeeDetailsFragment with that row's values, and a long
 * press opens an edit/delete options dialog.
 */
package com.garvovo.expania.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddPayeeActivity;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PayeeListFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public BaseFragmentActivity mActivity;

    private RecyclerView mRecyclerView;
    private LinearLayout mLinearLayoutEmpty;
    private PayeeListAdapter mPayeeListAdapter;
    private MySQLiteHelper mySQLiteHelper;

    /**
     * Current query result, replaced by loadPayeeList and by the search watcher; row positions
     * always index whichever holder is stored here at the moment they are used.
     */
    public DataHolder mDataHolderPayeeList;

    private ExpandableLayout mExpandableLayout;
    private EditText mEditTextSearch;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * A new dialog is built on each long press and is cancelled after any of its three choices.
     */
    private Dialog mDialogOptions;

    /**
     * Flipped by the header search button to decide whether the next tap expands or collapses the
     * search bar.
     */
    private boolean isSearchOpen = false;
    /**
     * Name filter passed to getPayeeListByName; loadPayeeList does not reset it, so a reload after
     * an add, edit or delete keeps the filter the user typed.
     */
    private String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payee_list, container, false);
        // The cast requires the host to be a BaseFragmentActivity, because the header, add-button
        // and database calls below go through it.
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_payee);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_PAYEE_FRAGMENT);

        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        // Opening only expands the bar; closing first clears the text, which fires the text
        // watcher and reloads the unfiltered list, then hides the keyboard and collapses.
        mActivity.setRight2Button(View.VISIBLE, R.drawable.icon_header_search, v -> {
            isSearchOpen = !isSearchOpen;
            if (isSearchOpen) {
                mExpandableLayout.expand();
            } else {
                mEditTextSearch.setText("");
                mActivity.hideKeyboard(mEditTextSearch);
                mExpandableLayout.collapse();
            }
        });

        // Started for a result so that onActivityResult can reload the list when the add screen
        // returns RESULT_OK.
        mActivity.showAddButton(View.VISIBLE, v -> {
            Intent mIntent = new Intent(mActivity, AddPayeeActivity.class);
            startActivityForResult(mIntent, StaticData.REQUEST_ADD_PAYEE);
        });

        // Must be set before loadPayeeList runs, since that method queries it immediately.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Views are looked up before registerOnClick and loadPayeeList, because both use these
        // fields.
        getWidgetReference(rootView);
        registerOnClick();

        loadPayeeList();

        return rootView;
    }

    private void getWidgetReference(View rootView) {
        mExpandableLayout = rootView.findViewById(R.id.f_payee_el);
        mEditTextSearch = rootView.findViewById(R.id.f_payee_et_search);
        mSwipeRefreshLayout = rootView.findViewById(R.id.f_payee_swiperefereshlayout);
        mRecyclerView = rootView.findViewById(R.id.f_payee_recyclerview);
        mLinearLayoutEmpty = rootView.findViewById(R.id.f_payee_linear_empty);

        mActivity.setBehaviorAnimation(mRecyclerView);
    }

    private void registerOnClick() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity,
                R.color.colorPrimary), ContextCompat.getColor(mActivity, R.color.colorAccent),
                ContextCompat.getColor(mActivity, R.color.colorPrimary));

        // Pulling to refresh stops the spinner at once and redraws from the holder already in
        // memory, without querying the database again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // cancel refreshing status
            mSwipeRefreshLayout.setRefreshing(false);
            mPayeeListAdapter.notifyDataSetChanged();
        });

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change runs a fresh query with the whole text; for example, typing "Jo"
                // queries once for "J" and once for "Jo".
                searchText = s.toString();

                // Swapping the holder and notifying is enough because the adapter reads this field
                // on every bind. The empty-state view is toggled here as well as in loadPayeeList.
                mDataHolderPayeeList = mySQLiteHelper.getPayeeListByName(searchText);
                mPayeeListAdapter.notifyDataSetChanged();
                boolean hasRows = mDataHolderPayeeList.getRow().size() > 0;
                mLinearLayoutEmpty.setVisibility(hasRows ? View.GONE : View.VISIBLE);
                mRecyclerView.setVisibility(hasRows ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Safe to call repeatedly: it re-queries with the current filter and attaches a new layout
     * manager and adapter. A result of zero rows shows the empty view in place of the list.
     */
    public void loadPayeeList() {

        mDataHolderPayeeList = mySQLiteHelper.getPayeeListByName(searchText);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mPayeeListAdapter = new PayeeListAdapter();
        mRecyclerView.setAdapter(mPayeeListAdapter);

        if (mDataHolderPayeeList.getRow().size() > 0) {
            mLinearLayoutEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * position is looked up in mDataHolderPayeeList when a choice is tapped, not when the dialog
     * opens.
     */
    public void showOptionsDialog(final int position) {
        mDialogOptions = new Dialog(mActivity);
        mDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background together with the full-window layout set below means only the
        // content of dialog_options is drawn, spread over the whole window.
        mDialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogOptions.setContentView(R.layout.dialog_options);
        mDialogOptions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView mTextViewEdit = mDialogOptions.findViewById(R.id.d_options_textview_edit);
        TextView mTextViewDelete = mDialogOptions.findViewById(R.id.d_options_textview_delete);
        TextView mTextViewCancel = mDialogOptions.findViewById(R.id.d_options_textview_cancel);

        mTextViewEdit.setOnClickListener(v -> {
            Intent mIntent = new Intent(mActivity, AddPayeeActivity.class);
            // Passing the payee id opens the add screen on an existing payee. It uses the same
            // request code, so a saved edit also triggers a reload.
            mIntent.putExtra(getString(R.string.int_payee_id), mDataHolderPayeeList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));
            startActivityForResult(mIntent, StaticData.REQUEST_ADD_PAYEE);
            mDialogOptions.cancel();
        });

        mTextViewDelete.setOnClickListener(v -> {
            // The delete runs only if the user confirms the alert; the options dialog closes
            // either way.
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_payee_type_delete), () -> deletePayee(position));
            mDialogOptions.cancel();
        });
        mTextViewCancel.setOnClickListener(v -> mDialogOptions.cancel());
        mDialogOptions.show();
    }

    /**
     * Deletes by the payee id found at position, then reloads with the current filter so positions
     * and the empty state match the table again.
     */
    private void deletePayee(int position) {
        mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_PAYEE, mySQLiteHelper.KEY_PAYEE_ID,
                mDataHolderPayeeList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));
        loadPayeeList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and results other than RESULT_OK leave the list as it is.
        if (requestCode == StaticData.REQUEST_ADD_PAYEE) {
            if (resultCode == Activity.RESULT_OK) {
                loadPayeeList();
            }
        }
    }

    /**
     * Because every count and bind reads the enclosing fragment's mDataHolderPayeeList, replacing
     * that field and calling notifyDataSetChanged is enough to redraw.
     */
    public class PayeeListAdapter extends RecyclerView.Adapter<PayeeListAdapter.MyViewHolder> {

        public PayeeListAdapter() {
        }

        @NonNull
        @Override
        public PayeeListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_payee, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
            myViewHolder.mTextViewPayeeName.setText(mDataHolderPayeeList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_NAME));
            myViewHolder.mTextViewType.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(),
                    mDataHolderPayeeList.getRow().get(position).get(mySQLiteHelper.KEY_CATEGORY_NAME)));

            // KEY_TYPE_ICON is stored as text and parsed as an index into defaultCategoriesIcons.
            // A missing value throws in requireNonNull, and a non-numeric or out-of-range value
            // throws as well.
            Drawable unwrappedDrawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderPayeeList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            // Tints the category icon white so it stands out on the colored circle set below.
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
            myViewHolder.mImageViewIcon.setImageDrawable(unwrappedDrawable);

            Drawable unwrappedDrawable1 = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // KEY_ICON_BG must be a string that Color.parseColor accepts, such as "#RRGGBB"; it
            // colors the circle behind the icon.
            unwrappedDrawable1.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderPayeeList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
            myViewHolder.mImageViewIcon.setBackground(unwrappedDrawable1);
        }

        @Override
        public int getItemCount() {
            return mDataHolderPayeeList.getRow().size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {
            TextView mTextViewPayeeName, mTextViewType;
            ImageView mImageViewIcon;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                // The holder is its own listener, so the row index is resolved when the click
                // happens rather than captured at bind time.
                itemView.setOnLongClickListener(this);
                itemView.setOnClickListener(this);

                mTextViewPayeeName = itemView.findViewById(R.id.r_payee_textview_name);
                mTextViewType = itemView.findViewById(R.id.r_payee_textview_type);
                mImageViewIcon = itemView.findViewById(R.id.r_payee_imageview_category_icon);
            }

            @Override
            public void onClick(View v) {
                PayeeDetailsFragment mFragment = new PayeeDetailsFragment();

                // Passes the row's id, name, category, icon index and icon color under the same
                // bundle keys that PayeeTransactionListFragment reads.
                Bundle args = new Bundle();
                args.putString(getString(R.string.bundle_payee_id), mDataHolderPayeeList.getRow().get(getBindingAdapterPosition()).
                        get(mySQLiteHelper.KEY_PAYEE_ID));
                args.putString(getString(R.string.bundle_payee_name), mDataHolderPayeeList.getRow().get(getBindingAdapterPosition()).
                        get(mySQLiteHelper.KEY_PAYEE_NAME));
                args.putString(getString(R.string.bundle_category_name), mDataHolderPayeeList.getRow().get(getBindingAdapterPosition()).
                        get(mySQLiteHelper.KEY_CATEGORY_NAME));
                args.putString(getString(R.string.bundle_type_icon), mDataHolderPayeeList.getRow().get(getBindingAdapterPosition()).
                        get(mySQLiteHelper.KEY_TYPE_ICON));
                args.putString(getString(R.string.bundle_icon_bg), mDataHolderPayeeList.getRow().get(getBindingAdapterPosition()).
                        get(mySQLiteHelper.KEY_ICON_BG));

                mFragment.setArguments(args);
                mActivity.replaceFragment(mFragment, true);
            }

            @Override
            public boolean onLongClick(View v) {
                showOptionsDialog(getAbsoluteAdapterPosition());
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        }
    }
}
