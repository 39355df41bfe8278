/*
 * Shows one account's transactions as an expandable list with a running balance on each row. By
 * default the rows are grouped by month; a filter instead shows a single group for a chosen week,
 * month, year or custom range. onCreate reads the account id and calls prepareListData.
 * prepareListData, or filterListData after a filter is applied, queries MySQLiteHelper, fills the
 * header list and child map, computes the totals and installs a new inner adapter. The add, edit,
 * copy and account screens are started for a result; a RESULT_OK return resets to the monthly view
 * and rebuilds. Both builders and the adapter share the header list, the child map and filterType.
 */
package com.garvovo.expania.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.DateUtils;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.TransactionParser;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.garvovo.expania.views.AnimatedExpandableListView;
import com.garvovo.expania.views.mdatepicker.MDatePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Screen state lives in fields shared by both list builders and the inner adapter. Each rebuild
 * replaces the header list and child map. filterType decides how the adapter renders group
 * headers, so it must be set before a rebuild runs.
 */
public class AccountDetailsActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * Holds the same object as this, typed as the base activity, to reach helpers such as
     * getCommonMethod, getMyApplication, getAppAlertDialog and setFilterValueIcon.
     */
    private BaseFragmentActivity mActivity;

    private ImageView mImageViewClose, mImageViewSave;
    private TextView mTextViewTitle, mTextViewDate;
    private AppCompatTextView mTextViewUncleared, mTextViewBalance,
            mTextViewStartBalance;
    private LinearLayout mLinearLayoutStartBal, mLinearLayoutEmpty;
    private AnimatedExpandableListView mExpandableListView;
    private FloatingActionButton mFabAddTransaction;

    /**
     * Group keys. In Default mode each key is a transaction date in milliseconds, kept as a
     * string, marking the first row of a run of rows with the same DATE_FORMAT_3 text. In filter
     * mode the list holds one range label.
     */
    private ArrayList<String> mArrayListHeaderTitle = null;
    /**
     * Rows of each group, keyed by the exact header string. A header with no entry makes the
     * adapter's requireNonNull lookups throw.
     */
    private HashMap<String, ArrayList<TransactionParser>> mHashmapChildData = null;

    /**
     * Read from the launching intent. It is passed to every query and compared with a transfer's
     * from-account to decide the transfer's sign.
     */
    private String mStringAccountID = "";

    private Dialog mDialogOptions = null;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Group index of the last long-pressed row; prepareListData tries to expand it again after a
     * rebuild. It starts at -1, which matches no group.
     */
    private int mIntCurrentPos = -1;

    /**
     * Replaced by a new instance on every rebuild. Only deleteTransaction uses it directly.
     */
    private ExpandableListAdapter mExpandableListAdapter;

    /**
     * Holds Default, Week, Month, Year or Custom. Besides recording which builder ran last, it is
     * read by the adapter's getGroupView: only in Default are headers parsed as milliseconds,
     * otherwise they are shown as text.
     */
    private String filterType = "Default";
    /**
     * These are the committed range bounds in milliseconds. They are written only when Apply is
     * pressed after a pick, and are read back to relabel the active filter when the dialog opens.
     * Both start at the creation time.
     */
    private long fromDate = System.currentTimeMillis();
    private long toDate = System.currentTimeMillis();


    /**
     * Order matters here. The database helper and account id must be set before prepareListData
     * runs, and the views must be found before listeners are attached and the list is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        mActivity = this;
        // Records this screen view under the account detail event type through the base activity.
        setFirebaseScreenLogEvent(EventType.ACCOUNT_DETAIL_ACTIVITY);
        this.mySQLiteHelper = this.mActivity.getMyApplication().getDataBase();
        mStringAccountID = getIntent().getStringExtra(getString(R.string.int_account_id));

        getWidgetReference();
        registerClickEvent();
        prepareListData();
    }

    private void getWidgetReference() {
        mImageViewClose = findViewById(R.id.a_account_details_imageview_close);
        mImageViewSave = findViewById(R.id.a_account_details_imageview_save);
        mFabAddTransaction = findViewById(R.id.f_home_floating_button_add);
        mTextViewTitle = findViewById(R.id.a_account_details_textview_title);
        mTextViewDate = findViewById(R.id.a_account_details_textview_date);
        mTextViewUncleared = findViewById(R.id.a_account_details_textview_uncleared);
        mTextViewBalance = findViewById(R.id.a_account_details_textview_balance);
        mTextViewStartBalance = findViewById(R.id.a_account_details_textview_start_balance);
        mLinearLayoutStartBal = findViewById(R.id.a_account_details_linear_start_balance);
        mLinearLayoutEmpty = findViewById(R.id.a_account_details_linear_empty);
        mExpandableListView = findViewById(R.id.a_account_details_elv_transactions);

        AppCompatImageView imgWave = findViewById(R.id.imgWave);

        // SET ANIMATED WAVE FORM SMOOTHLY
        Glide.with(this).load(R.drawable.icon_wave).into(imgWave);

        // Selecting the three amount views lets a marquee ellipsize, if the layout sets one,
        // scroll long amounts, since a TextView marquee only runs while the view is selected or
        // focused.
        mTextViewBalance.setSelected(true);
        mTextViewStartBalance.setSelected(true);
        mTextViewUncleared.setSelected(true);
    }

    /**
     * Routes the plain views to onClick and gives the list three lambda listeners. The lambdas
     * look rows up through the current header list and child map fields, so they act on whatever
     * the latest rebuild produced.
     */
    private void registerClickEvent() {
        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mFabAddTransaction.setOnClickListener(this);
        mLinearLayoutStartBal.setOnClickListener(this);
        mExpandableListView
                .setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                    // The row is found by header string and then by index, the same lookup the
                    // adapter uses, so list positions map onto the rows shown.
                    String transaction_id = Objects.requireNonNull(mHashmapChildData
                            .get(mArrayListHeaderTitle.get(groupPosition)))
                            .get(childPosition).getTransaction_id();
                    Intent intent = new Intent(mActivity,
                            AddTransactionActivity.class);
                    intent.putExtra(
                            getString(R.string.int_transaction_id),
                            transaction_id);
                    // The edit screen is started for a result; onActivityResult rebuilds the list
                    // only when it returns RESULT_OK.
                    startActivityForResult(intent,
                            StaticData.REQUEST_ADD_TRANSACTION);

                    return false;
                });
        mExpandableListView
                .setOnItemLongClickListener((arg0, arg1, position, id) -> {
                    // The id argument is read as a packed position. Only child rows open the
                    // options dialog; a long press on a header returns false and is not consumed.
                    if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                        int groupPosition = ExpandableListView
                                .getPackedPositionGroup(id);
                        int childPosition = ExpandableListView
                                .getPackedPositionChild(id);
                        String transactionId = Objects.requireNonNull(mHashmapChildData
                                .get(mArrayListHeaderTitle.get(groupPosition)))
                                .get(childPosition).getTransaction_id();
                        showOptionsDialog(transactionId);
                        // Remembered so that prepareListData can expand this group again after an
                        // edit, copy or delete triggers a rebuild.
                        mIntCurrentPos = groupPosition;
                        return true;
                    }
                    return false;
                });
        mExpandableListView
                .setOnGroupClickListener((parent, v, groupPosition, id) -> {
                    // Toggles the group with the animated helpers. Returning true consumes the
                    // click, so the list's own expand or collapse does not run as well.
                    if (mExpandableListView.isGroupExpanded(groupPosition)) {
                        mExpandableListView
                                .collapseGroupWithAnimation(groupPosition);
                    } else {
                        mExpandableListView
                                .expandGroupWithAnimation(groupPosition);
                    }
                    return true;
                });

    }

    /**
     * Dispatches on view identity. The start-balance row opens the account editor with a flag
     * marking the start-balance path. The floating button opens the add screen preset to this
     * account. Both are started for a result, so a successful save triggers a rebuild.
     */
    @Override
    public void onClick(View v) {
        if (v == mImageViewClose) {
            finish();
        } else if (v == mImageViewSave) {
            showFilterDialog();
        } else if (v == mLinearLayoutStartBal) {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.int_account_id), mStringAccountID);
            intent.putExtra(getString(R.string.bundle_from_start_balance), true);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
        } else if (v == mFabAddTransaction) {
            Intent i = new Intent(mActivity, AddTransactionFromAccountActivity.class);
            i.putExtra(getString(R.string.int_account_id), mStringAccountID);
            startActivityForResult(i, StaticData.REQUEST_ADD_TRANSACTION);
        }
    }

    /**
     * Any successful add, edit, copy or account change resets to Default before rebuilding, so an
     * active date filter is dropped. Setting filterType first matters because getGroupView parses
     * headers as milliseconds only in Default mode. Cancelled results leave the list as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StaticData.REQUEST_ADD_TRANSACTION) {
            if (resultCode == RESULT_OK) {
                filterType = "Default";
                prepareListData();
            }
        } else if (requestCode == StaticData.REQUEST_CRETE_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                filterType = "Default";
                prepareListData();
            }
        }
    }


    /**
     * Builds a new full-screen dialog on every call. Choices are staged in local holders and
     * copied into the fields only when Apply is pressed, so closing the dialog, or applying
     * without a pick, leaves the active filter untouched.
     */
    public void showFilterDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.setContentView(R.layout.dialog_accounts_filter);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        AppCompatImageView imgClose = dialog.findViewById(R.id.imgClose);
        RelativeLayout relativeWeek = dialog.findViewById(R.id.relativeWeek);
        RelativeLayout relativeMonth = dialog.findViewById(R.id.relativeMonth);
        RelativeLayout relativeYear = dialog.findViewById(R.id.relativeYear);
        RelativeLayout relativeCustom = dialog.findViewById(R.id.relativeCustom);

        TextView tvWeekDate = dialog.findViewById(R.id.tvWeekDate);
        TextView tvMonthDate = dialog.findViewById(R.id.tvMonthDate);
        TextView tvYearDate = dialog.findViewById(R.id.tvYearDate);
        TextView tvCustomDate = dialog.findViewById(R.id.tvCustomDate);

        AppCompatButton btnApply = dialog.findViewById(R.id.btnApply);
        AppCompatButton btnReset = dialog.findViewById(R.id.btnReset);

        // The atomic types serve as mutable holders that the lambdas can write to, because
        // captured locals must be effectively final. They shadow the fields of the same name, so
        // the fields are reached through this.
        AtomicLong fromDate = new AtomicLong(System.currentTimeMillis());
        AtomicLong toDate = new AtomicLong(System.currentTimeMillis());
        // Starts at Default on every opening, even while a filter is active. Apply with no new
        // pick therefore keeps the current filter rather than re-applying it.
        AtomicReference<String> selectedTab = new AtomicReference<>("Default");

        // Labels the filter currently in force using the committed field values. Default matches
        // no case and shows no label.
        switch (filterType) {
            case "Week":
                mActivity.setFilterValueIcon(tvWeekDate, getString(R.string.lbl_from_to_todate,
                        DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_2),
                        DateUtils.getDateFromMillisecond(this.toDate, DateUtils.DATE_FORMAT_2)));
                break;
            case "Month":
                mActivity.setFilterValueIcon(tvMonthDate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_3));
                break;
            case "Year":
                mActivity.setFilterValueIcon(tvYearDate, DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_6));
                break;
            case "Custom":
                mActivity.setFilterValueIcon(tvCustomDate, getString(R.string.lbl_from_to_todate,
                        DateUtils.getDateFromMillisecond(this.fromDate, DateUtils.DATE_FORMAT_2),
                        DateUtils.getDateFromMillisecond(this.toDate, DateUtils.DATE_FORMAT_2)));
                break;
        }

        // DateUtils.getLastWeekDates supplies both bounds and is called once per bound. Each tab
        // handler blanks the other three labels, so only the staged choice is shown.
        relativeWeek.setOnClickListener(v -> {
            selectedTab.set("Week");
            fromDate.set(DateUtils.getLastWeekDates().first);
            toDate.set(DateUtils.getLastWeekDates().second);
            mActivity.setFilterValueIcon(tvWeekDate, getString(R.string.lbl_from_to_todate,
                    DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_2),
                    DateUtils.getDateFromMillisecond(toDate.get(), DateUtils.DATE_FORMAT_2)));
            mActivity.setFilterValueIcon(tvMonthDate, "");
            mActivity.setFilterValueIcon(tvYearDate, "");
            mActivity.setFilterValueIcon(tvCustomDate, "");
        });
        relativeMonth.setOnClickListener(v -> {
            // The picker is set to year-and-month mode. getMonthDates turns the returned calendar
            // into that month's first and second bounds, and the label shows fromDate in
            // DATE_FORMAT_3.
            MDatePicker.create(this)
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setSupportTime(true)
                    .setTwelveHour(true)
                    .setOnlyYearMonth(true)
                    .setTitle(getString(R.string.lbl_select_month))
                    .setDateSelectTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
                    .setOnDateResultListener(calendar -> {
                        selectedTab.set("Month");

                        fromDate.set(DateUtils.getMonthDates(calendar).first);
                        toDate.set(DateUtils.getMonthDates(calendar).second);

                        mActivity.setFilterValueIcon(tvMonthDate, DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_3));
                        mActivity.setFilterValueIcon(tvWeekDate, "");
                        mActivity.setFilterValueIcon(tvYearDate, "");
                        mActivity.setFilterValueIcon(tvCustomDate, "");
                    })
                    .build().show();

        });
        relativeYear.setOnClickListener(v -> {
            // Works like the month tab, but getYearDates supplies the bounds and the label shows
            // fromDate in DATE_FORMAT_6.
            MDatePicker.create(this)
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setSupportTime(true)
                    .setTwelveHour(true)
                    .setOnlyYear(true)
                    .setOnlyYearMonth(true)
                    .setDateSelectTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
                    .setTitle(getString(R.string.lbl_select_year))
                    .setOnDateResultListener(calendar -> {
                        selectedTab.set("Year");
                        fromDate.set(DateUtils.getYearDates(calendar).first);
                        toDate.set(DateUtils.getYearDates(calendar).second);

                        mActivity.setFilterValueIcon(tvYearDate, DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_6));
                        mActivity.setFilterValueIcon(tvWeekDate, "");
                        mActivity.setFilterValueIcon(tvMonthDate, "");
                        mActivity.setFilterValueIcon(tvCustomDate, "");
                    })
                    .build().show();
        });
        relativeCustom.setOnClickListener(v -> {
            // The range picker returns a list of days. Its first and last entries become fromDate
            // and toDate as their Calendar millisecond values, so the list must hold at least one
            // day for get(0) to succeed.
            final DatePickerBuilder pickerBuilder = new DatePickerBuilder(this, days -> {
                selectedTab.set("Custom");
                fromDate.set(days.get(0).getTimeInMillis());
                toDate.set(days.get(days.size() - 1).getTimeInMillis());
                mActivity.setFilterValueIcon(tvCustomDate, getString(R.string.lbl_from_to_todate,
                        DateUtils.getDateFromMillisecond(fromDate.get(), DateUtils.DATE_FORMAT_2),
                        DateUtils.getDateFromMillisecond(toDate.get(), DateUtils.DATE_FORMAT_2)));
                mActivity.setFilterValueIcon(tvWeekDate, "");
                mActivity.setFilterValueIcon(tvMonthDate, "");
                mActivity.setFilterValueIcon(tvYearDate, "");
            }).pickerType(CalendarView.RANGE_PICKER);

            pickerBuilder.setHeaderColor(R.color.colorPrimaryDark);
            pickerBuilder.setHeaderLabelColor(R.color.colorWhite);
            pickerBuilder.setSelectionColor(R.color.colorPrimaryDark);
            DatePicker datePicker = pickerBuilder.build();
            datePicker.show();
        });

        imgClose.setOnClickListener(v -> dialog.cancel());
        // Commits only when a tab was picked during this opening. filterType is assigned before
        // filterListData runs, so the new adapter's getGroupView shows the range label as text
        // instead of parsing it as a number.
        btnApply.setOnClickListener(v -> {
            if (!selectedTab.get().equals("Default")) {
                this.filterType = selectedTab.get();
                this.fromDate = fromDate.get();
                this.toDate = toDate.get();
                filterListData(filterType, this.fromDate, this.toDate);
            }
            dialog.cancel();
        });
        // Restores the monthly view from the full transaction list. The stored range fields keep
        // their values but play no part while filterType is Default.
        btnReset.setOnClickListener(v -> {
            this.filterType = "Default";
            prepareListData();
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Show Options Dialog (Copy, Edit, Delete)
     */
    public void showOptionsDialog(final String transactionId) {
        // Each long press builds a new options dialog and stores it in mDialogOptions, which every
        // handler cancels. Copy and Delete first show a confirmation alert; the action runs from
        // the alert's callback, after this dialog has already been cancelled.
        mDialogOptions = new Dialog(mActivity);
        mDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        mDialogOptions.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mDialogOptions.setContentView(R.layout.dialog_options);

        mDialogOptions.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView textViewCopy = mDialogOptions
                .findViewById(R.id.d_options_textview_copy);
        TextView textViewEdit = mDialogOptions
                .findViewById(R.id.d_options_textview_edit);
        TextView textViewDelete = mDialogOptions
                .findViewById(R.id.d_options_textview_delete);
        TextView textViewCancel = mDialogOptions
                .findViewById(R.id.d_options_textview_cancel);

        textViewCopy.setVisibility(View.VISIBLE);
        textViewCopy.setOnClickListener(v -> {
            // showDeleteAlert also serves as the confirmation for copying, shown with the copy
            // message.
            mActivity.getAppAlertDialog()
                    .showDeleteAlert(getString(R.string.alt_msg_copy_transaction),
                            () -> copyTransaction(transactionId));
            mDialogOptions.cancel();
        });

        textViewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddTransactionActivity.class);
            intent.putExtra(getString(R.string.int_transaction_id),
                    transactionId);
            startActivityForResult(intent,
                    StaticData.REQUEST_ADD_TRANSACTION);
            mDialogOptions.cancel();
        });

        textViewDelete.setOnClickListener(v -> {
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.validation_transaction_delete),
                    () -> deleteTransaction(transactionId));
            mDialogOptions.cancel();
        });

        textViewCancel.setOnClickListener(v -> mDialogOptions.cancel());

        mDialogOptions.show();
    }

    /**
     * Uses the same request code as add and edit, so a successful copy goes through
     * onActivityResult and rebuilds the list in Default mode.
     */
    private void copyTransaction(String transactionId) {
        Intent i = new Intent(mActivity, CopyTransactionActivity.class);
        i.putExtra(getString(R.string.int_transaction_id), transactionId);
        i.putExtra(getString(R.string.int_from_copy), true);
        startActivityForResult(i, StaticData.REQUEST_ADD_TRANSACTION);
    }

    private void deleteTransaction(String transactionId) {
        // Builds a PendingIntent with this receiver class and the transaction id as request code,
        // so AlarmManager.cancel removes any alarm set with an equal PendingIntent. Matching
        // compares the request code and the intent's action, data, type, class and categories, not
        // its extras. The id must parse as an int, or Integer.parseInt throws before anything is
        // deleted.
        Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity,
                Integer.parseInt(transactionId), intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mActivity
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // The row is then removed from the transaction table. The list is rebuilt from the
        // database in Default mode, which also recomputes every balance.
        mySQLiteHelper.deleteRowFromTableData(mySQLiteHelper.TABLE_TRANSACTION,
                mySQLiteHelper.KEY_TRANSACTION_ID, transactionId);
        mExpandableListAdapter.notifyDataSetChanged();
        filterType = "Default";
        prepareListData();
    }

    /**
     * Adding some data
     */
    @SuppressWarnings("unchecked")
    private void prepareListData() {
        // Rebuilds the monthly view from scratch. The account row must exist, because row 0 is
        // read without a size check. The steps are: collect one header per run of rows sharing a
        // DATE_FORMAT_3 text, compute the signed start balance, walk the groups and rows to build
        // a running balance, then install a new adapter and reopen the remembered group.
        DataHolder dataHolder = mySQLiteHelper.getAccountDetails(mStringAccountID);
        mTextViewTitle.setText((CharSequence) dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
        // The date line shows the current month from the common helper, whatever months the list
        // contains.
        mTextViewDate.setText(mActivity.getCommonMethod().getCurrentMonth());
        mArrayListHeaderTitle = new ArrayList<>();
        mHashmapChildData = new HashMap<>();
        DataHolder dataHolder1 = mySQLiteHelper
                .getTransactionListFromAccountId(mStringAccountID);

        // A header is added for the first row and for each row whose DATE_FORMAT_3 text differs
        // from the previous row's. Each header stores the raw millisecond date of the first row in
        // its run. Example: rows formatted A, A, B, A give headers for rows 0, 2 and 3, so a value
        // that reappears after a gap gets a second header.
        for (int i = 0; i < dataHolder1.getRow().size(); i++) {
            if (i == 0) {
                mArrayListHeaderTitle
                        .add(dataHolder1.getRow().get(i)
                                .get(mySQLiteHelper.KEY_TRANSACTION_DATE));
            } else {
                String formatted = mActivity.getCommonMethod()
                        .getDateTimeFromMilliSeconds(
                                Long.parseLong(Objects.requireNonNull(dataHolder1.getRow().get(i - 1)
                                        .get(mySQLiteHelper.KEY_TRANSACTION_DATE))),
                                StaticData.DATE_FORMAT_3);
                String formatted1 = mActivity
                        .getCommonMethod()
                        .getDateTimeFromMilliSeconds(
                                Long.parseLong(Objects.requireNonNull(dataHolder1
                                        .getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))),
                                StaticData.DATE_FORMAT_3);
                if (!formatted1.equalsIgnoreCase(formatted))
                    mArrayListHeaderTitle.add((dataHolder1.getRow().get(i)
                            .get(mySQLiteHelper.KEY_TRANSACTION_DATE)));
            }
        }
        // The stored balance is a magnitude, and a KEY_IS_POSITIVE_AMOUNT of FALSE in any letter
        // case makes it negative. Example: balance 250 with FALSE gives -250, shown as -250.00. A
        // balance of 5 shows as 05.00, because the pattern 00.00 forces at least two integer
        // digits and exactly two decimals.
        double left_amount = Double.parseDouble(Objects.requireNonNull(dataHolder.getRow().get(0)
                .get(mySQLiteHelper.KEY_BALANCE)));
        if ("FALSE".equalsIgnoreCase(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)))
            left_amount = 0 - left_amount;
        mTextViewStartBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                new DecimalFormat("00.00").format(left_amount)));
        // Headers, and the rows inside each group, are walked in the reverse of query order.
        // left_amount carries over from one group to the next, so the running balance accumulates
        // across the whole history in that order. Both lists are reversed back before display.
        Collections.reverse(mArrayListHeaderTitle);
        double unclearedBalance = 0;
        for (int i = 0; i < mArrayListHeaderTitle.size(); i++) {
            // Each group's rows come from a second query keyed by the header's millisecond value.
            DataHolder dataHolder2 = mySQLiteHelper
                    .getTransactionListFromAccountIdMonthly(mStringAccountID,
                            Long.parseLong(mArrayListHeaderTitle.get(i)));
            Collections.reverse(dataHolder2.getRow());
            ArrayList<TransactionParser> arrayListchilds = new ArrayList<>();
            for (int j = 0; j < dataHolder2.getRow().size(); j++) {
                TransactionParser transactionParser = new TransactionParser();
                transactionParser.setTransaction_id(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID));
                transactionParser.setTransaction_date(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_DATE));
                transactionParser.setAmount(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_AMOUNT));
                transactionParser.setPayee_id(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_PAYEE_ID));
                transactionParser.setAccount_type(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_ACCOUNT_TYPE));
                transactionParser.setFrom_account(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                transactionParser.setTo_account(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_TO_ACCOUNT));
                transactionParser.setType_icon(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_TYPE_ICON));
                transactionParser.setIcon_bg(dataHolder2.getRow().get(j)
                        .get(mySQLiteHelper.KEY_ICON_BG));
                // The amount passes through checkAmountValue before parsing. A returned value that
                // is not a number makes parseDouble throw, which stops the rebuild.
                String amount = mActivity.getCommonMethod().checkAmountValue(dataHolder2
                        .getRow().get(j).get(mySQLiteHelper.KEY_AMOUNT));
                double db = Double.parseDouble(amount);

                // Sign rules: income adds. An expense subtracts and also adds to unclearedBalance.
                // Any other type is treated as a transfer: it subtracts and counts toward
                // unclearedBalance when this account is its from-account, and otherwise it adds.
                // Example: from 100, income 50, expense 30 and an outgoing transfer of 20 give
                // balances 150, 120 and 100, with an uncleared total of 50.
                if (Objects.requireNonNull(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    //INCOME

                    left_amount = left_amount + db;
                } else if (Objects.requireNonNull(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    //EXPENSE

                    left_amount = left_amount - db;
                    unclearedBalance = unclearedBalance + db;
                } else {
                    if (Objects.requireNonNull(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccountID)) {
                        //t1 transfer,IF FROM_ACCOUNT_ID EQUALS ACCOUNT_ID

                        left_amount = left_amount - db;
                        unclearedBalance = unclearedBalance + db;
                    } else {
                        //t1 transfer,IF TO_ACCOUNT_ID EQUALS ACCOUNT_ID

                        left_amount = left_amount + db;
                    }
                }

                // Stores the balance after this row, so each row displays a running total that
                // includes itself.
                transactionParser.setLeft_amount(String.valueOf(left_amount));
                arrayListchilds.add(transactionParser);
            }
            // Reversing restores query order for display. Continuing the example, the rows show
            // 100, 120 and 150 from top to bottom.
            Collections.reverse(arrayListchilds);
            mHashmapChildData.put(mArrayListHeaderTitle.get(i), arrayListchilds);
        }

        // Restores query order for the groups. The adapter holds references to this same list and
        // map.
        Collections.reverse(mArrayListHeaderTitle);
        mTextViewUncleared.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                new DecimalFormat("00.00").format(unclearedBalance)));
        // The final left_amount, taken after every group, becomes the headline balance.
        mTextViewBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                new DecimalFormat("00.00").format(left_amount)));
        mExpandableListAdapter = new ExpandableListAdapter(mArrayListHeaderTitle, mHashmapChildData);

        mExpandableListView.setAdapter(mExpandableListAdapter);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // GetDipsFromPixel multiplies by display density, so the group indicator spans from 35 to
        // 5 density-scaled units left of the right edge. At density 2.0 that is width minus 70 to
        // width minus 10 pixels.
        mExpandableListView.setIndicatorBounds(width - GetDipsFromPixel(35), width - GetDipsFromPixel(5));
        // The empty state depends on the raw transaction count. mIntCurrentPos is reapplied so the
        // group long-pressed before an edit or delete opens again. Any exception from expanding
        // it, for example a position that no longer exists, is printed and ignored.
        if (dataHolder1.getRow().size() > 0) {
            mLinearLayoutEmpty.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
            try {
                mExpandableListView.expandGroup(mIntCurrentPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-group view of the rows between fromDate and toDate; filterType is passed to the
     * range queries together with the bounds. The title, date line and signed start balance are
     * set the same way as in prepareListData. The running balance is then carried forward before
     * the in-range rows are walked.
     */
    private void filterListData(String filterType, long fromDate, long toDate) {
        DataHolder dataHolder = mySQLiteHelper.getAccountDetails(mStringAccountID);
        mTextViewTitle.setText((CharSequence) dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
        mTextViewDate.setText(mActivity.getCommonMethod().getCurrentMonth());
        mArrayListHeaderTitle = new ArrayList<>();
        mHashmapChildData = new HashMap<>();

        // The single header is the range label, so getGroupView must see a non-Default filterType
        // to show it as text.
        mArrayListHeaderTitle.add(getString(R.string.lbl_from_to_todate,
                DateUtils.getDateFromMillisecond(fromDate, DateUtils.DATE_FORMAT_2),
                DateUtils.getDateFromMillisecond(toDate, DateUtils.DATE_FORMAT_2)));

        // In filter mode the running balance starts from the account's stored balance plus the
        // account's rows dated before the range (added below, by the same rules as the loop).
        double left_amount = Double.parseDouble(Objects.requireNonNull(dataHolder.getRow().get(0)
                .get(mySQLiteHelper.KEY_BALANCE)));
        if ("FALSE".equalsIgnoreCase(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)))
            left_amount = 0 - left_amount;
        // This label is set before the earlier rows are added, so it shows the account's stored
        // balance, not the balance at fromDate.
        mTextViewStartBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                new DecimalFormat("00.00").format(left_amount)));
        // The upper bound stops one millisecond short of fromDate. These earlier rows move
        // left_amount but never unclearedBalance, so the uncleared total covers only the range.
        for (Map<String, String> row : mySQLiteHelper
                .getTransactionListFromAccountIdMonthly(mStringAccountID, filterType, 0, fromDate - 1).getRow()) {
            double db = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(row.get(mySQLiteHelper.KEY_AMOUNT)));
            String type = Objects.requireNonNull(row.get(mySQLiteHelper.KEY_ACCOUNT_TYPE));
            // Income is tested first, so the combined condition only sees non-income rows. An
            // expense or a transfer out of this account subtracts and any other row adds, which
            // gives the same result as the main loop's three branches.
            if (type.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                left_amount = left_amount + db;
            } else if (type.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)
                    || Objects.requireNonNull(row.get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccountID)) {
                left_amount = left_amount - db;
            } else {
                left_amount = left_amount + db;
            }
        }
        Collections.reverse(mArrayListHeaderTitle);
        double unclearedBalance = 0;

        // In-range rows are reversed like the monthly rows: the balance is built in the reverse of
        // query order, then the list is flipped back for display.
        DataHolder dataHolder2 = mySQLiteHelper
                .getTransactionListFromAccountIdMonthly(mStringAccountID, filterType, fromDate, toDate);
        Collections.reverse(dataHolder2.getRow());
        ArrayList<TransactionParser> arrayListchilds = new ArrayList<>();
        for (int j = 0; j < dataHolder2.getRow().size(); j++) {
            TransactionParser transactionParser = new TransactionParser();
            transactionParser.setTransaction_id(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_ID));
            transactionParser.setTransaction_date(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_TRANSACTION_DATE));
            transactionParser.setAmount(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_AMOUNT));
            transactionParser.setPayee_id(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_PAYEE_ID));
            transactionParser.setAccount_type(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_ACCOUNT_TYPE));
            transactionParser.setFrom_account(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_FROM_ACCOUNT));
            transactionParser.setTo_account(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_TO_ACCOUNT));
            transactionParser.setType_icon(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_TYPE_ICON));
            transactionParser.setIcon_bg(dataHolder2.getRow().get(j)
                    .get(mySQLiteHelper.KEY_ICON_BG));

            String amount = mActivity.getCommonMethod().checkAmountValue(dataHolder2
                    .getRow().get(j).get(mySQLiteHelper.KEY_AMOUNT));
            double db = Double.parseDouble(amount);

            if (Objects.requireNonNull(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                //INCOME

                left_amount = left_amount + db;
            } else if (Objects.requireNonNull(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                //EXPENSE

                left_amount = left_amount - db;
                unclearedBalance = unclearedBalance + db;
            } else {
                if (Objects.requireNonNull(dataHolder2.getRow().get(j).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccountID)) {
                    //t1 transfer,IF FROM_ACCOUNT_ID EQUALS ACCOUNT_ID

                    left_amount = left_amount - db;
                    unclearedBalance = unclearedBalance + db;
                } else {
                    //t1 transfer,IF TO_ACCOUNT_ID EQUALS ACCOUNT_ID

                    left_amount = left_amount + db;
                }
            }

            transactionParser.setLeft_amount(String.valueOf(left_amount));
            arrayListchilds.add(transactionParser);

            // Puts the same list under the single header on every pass. The map entry therefore
            // exists only when at least one row is in range, which is also the only case in which
            // an adapter is installed below.
            mHashmapChildData.put(mArrayListHeaderTitle.get(0), arrayListchilds);
        }
        // Restores query order, so the top row carries the balance after the last row walked.
        Collections.reverse(arrayListchilds);
        // For an empty range only the empty view is shown; the balance and uncleared labels keep
        // the text from the previous build.
        if (dataHolder2.getRow().size() > 0) {
            Collections.reverse(mArrayListHeaderTitle);
            mTextViewUncleared.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(unclearedBalance)));
            mTextViewBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(left_amount)));
            mExpandableListAdapter = new ExpandableListAdapter(mArrayListHeaderTitle, mHashmapChildData);

            mExpandableListView.setAdapter(mExpandableListAdapter);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            mExpandableListView.setIndicatorBounds(width - GetDipsFromPixel(35), width - GetDipsFromPixel(5));
            mLinearLayoutEmpty.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
            try {
                // The single group at index 0 is opened at once.
                mExpandableListView.expandGroup(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        }
    }

    /**
     * Scales a value by display density and rounds positive results to the nearest whole pixel by
     * adding 0.5 before truncating. Example: 35 at density 1.5 gives 52.5 + 0.5 = 53.
     */
    public int GetDipsFromPixel(float pixels) {

        final float scale = getResources().getDisplayMetrics().density;

        int dps = (int) (pixels * scale + 0.5f);

        return dps;
    }

    /**
     * This override of the base class does nothing on this screen.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
    }

    /**
     * This override of the base class does nothing on this screen.
     */
    @Override
    public void setHeaderTitle(int title) {
    }

    /**
     * Shows groups from the header list and rows from the child map, both held by reference. Child
     * views query the database for payee and account names on every bind. Each header must have a
     * map entry, because the count and row lookups call requireNonNull on it.
     */
    public class ExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private final List<String> _listDataHeader;
        private final HashMap<String, ArrayList<TransactionParser>> _listDataChild;

        public ExpandableListAdapter(List<String> listDataHeader,
                                     HashMap<String, ArrayList<TransactionParser>> listDataChild) {
            this._listDataHeader = listDataHeader;
            this._listDataChild = listDataChild;
        }

        @Override
        public Object getChild(int listposition,
                               int expandablelistposition) {
            return _listDataHeader.get(listposition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // The child count comes from the map entry for the header at this position.
            return Objects.requireNonNull(this._listDataChild.get(
                    this._listDataHeader.get(groupPosition))).size();
        }

        @Override
        public View getRealChildView(final int groupPosition, final int childPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {
            // A recycled row view is reused as it is. Every branch below sets the title, amounts,
            // colours and icon, so values from an earlier row do not show through.
            if (convertView == null) {
                convertView = ((LayoutInflater) mActivity
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.row_account_detail_transaction_itme, null);
            }
            TextView title = convertView
                    .findViewById(R.id.r_account_details_textview_payee);
            TextView date = convertView
                    .findViewById(R.id.r_account_details_textview_date);
            TextView amount = convertView
                    .findViewById(R.id.r_account_details_textview_amount);
            TextView balance = convertView
                    .findViewById(R.id.r_account_details_textview_balance);
            ImageView imgIcon = convertView
                    .findViewById(R.id.r_account_details_imageview_icon);

            // Looks the payee up on each bind; with no payee row the title shows three dashes.
            DataHolder payeeHolder = mySQLiteHelper
                    .getPayeeDetails(Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition)))
                            .get(childPosition).getPayee_id());
            if (payeeHolder.getRow().size() > 0) {
                title.setText((CharSequence) payeeHolder.getRow().get(0)
                        .get(mySQLiteHelper.KEY_PAYEE_NAME));
            } else {
                title.setText("---");
            }

            date.setText(mActivity
                    .getCommonMethod()
                    .getDateTimeFromMilliSeconds(
                            Long.parseLong(Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition)))
                                    .get(childPosition).getTransaction_date()),
                            StaticData.DATE_FORMAT_2));

            // The amount is shown unsigned; its colour, set below, tells income from outgoing.
            Double db = Double.parseDouble(Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition)))
                    .get(childPosition).getAmount());
            amount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(db)));
            // type_icon must parse as an int that indexes into StaticData.defaultCategoriesIcons.
            // The icon is tinted white over a circle coloured by icon_bg, which Color.parseColor
            // reads as a colour string such as #RRGGBB.
            int intType=Integer.parseInt((Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition)))
                    .get(childPosition)).getType_icon());
            imgIcon.setImageResource(StaticData.defaultCategoriesIcons[intType]);
            imgIcon.setColorFilter(Color.WHITE);

            Drawable bgShape = ContextCompat.getDrawable(mActivity,
                    R.drawable.circle_white_with_border);
            bgShape.setColorFilter(new PorterDuffColorFilter(
                    Color
                            .parseColor(
                                    Objects.requireNonNull(_listDataChild
                                            .get(_listDataHeader.get(groupPosition)))
                                            .get(childPosition)
                                            .getIcon_bg()),
                    PorterDuff.Mode.SRC_ATOP));
            imgIcon.setBackground(bgShape);

            // Income amounts are green and expense amounts red. Any other type is shown as a
            // transfer: red when it leaves this account, green when it arrives, on a fixed
            // grey-blue circle with the transfer icon. Its title reads from-account > to-account,
            // so both accounts must still exist in the account table.
            if (Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition))).get(childPosition)
                    .getAccount_type().equalsIgnoreCase(
                            mySQLiteHelper.KEY_IS_INCOME)) {
                amount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            } else if (Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition))).get(childPosition)
                    .getAccount_type().equalsIgnoreCase(
                            mySQLiteHelper.KEY_IS_EXPENSE)) {
                amount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
            } else {
                //t1 transfer

                DataHolder fromHolder = mySQLiteHelper
                        .getAccountDetails(Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition))).get(childPosition)
                                .getFrom_account());
                DataHolder toHolder = mySQLiteHelper
                        .getAccountDetails(Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition))).get(childPosition)
                                .getTo_account());
                if (Objects.requireNonNull(_listDataChild.get(_listDataHeader.get(groupPosition))).get(childPosition)
                        .getFrom_account().equalsIgnoreCase(mStringAccountID)) {
                    amount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                } else {
                    amount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
                }

                bgShape.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(mActivity, R.color.colorGrayBlueDark),
                        PorterDuff.Mode.SRC_ATOP));
                imgIcon.setBackground(bgShape);
                imgIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_transfer_money));
                title.setText((fromHolder.getRow().get(0)
                        .get(mySQLiteHelper.KEY_ACCOUNT_NAME)) + " > " + (toHolder.getRow().get(0)
                        .get(mySQLiteHelper.KEY_ACCOUNT_NAME)));
            }

            // Shows the running balance the list builder stored for this row, in the same currency
            // and 00.00 format as the amount.
            Double dbBalance = Double.parseDouble(Objects.requireNonNull(_listDataChild
                    .get(_listDataHeader.get(groupPosition))).get(childPosition).getLeft_amount());
            balance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(),
                    new DecimalFormat("00.00").format(dbBalance)));

            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // The arrow follows the expanded state. In Default mode the header is parsed as
            // milliseconds and shown in DATE_FORMAT_3; in any filter mode it is already the range
            // label. A header that does not parse as a long throws here, so filterType and the
            // header contents must change together.
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) mActivity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater
                        .inflate(R.layout.row_account_detail_group_title, null);
            }
            TextView textViewMonth = convertView
                    .findViewById(R.id.r_account_details_textview_month);
            AppCompatImageView imgExpand = convertView.findViewById(R.id.imgExpand);
            if (isExpanded) {
                imgExpand.setImageResource(R.drawable.icon_up_arrow);
            } else {
                imgExpand.setImageResource(R.drawable.icon_down_arrow);
            }
            if (filterType.equals("Default")) {
                String dateValue = mActivity
                        .getCommonMethod()
                        .getDateTimeFromMilliSeconds(
                                Long.parseLong(headerTitle),
                                StaticData.DATE_FORMAT_3);
                textViewMonth.setText(dateValue);
            } else {
                textViewMonth.setText(headerTitle);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Returning true lets taps on rows reach the child click listener.
         */
        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }
}
