/*
 * Shows one month's transactions in a list under a header with that month's income and expense
 * totals. onCreate reads the month name, year and both totals from the launching intent.
 * loadTransactionList then fills the header, turns month and year into a date and loads that
 * month's rows into mDataHolderTransactionList. The inner adapter reads every row from that shared
 * field, so it must be filled before the adapter is attached. Each bind also looks up the payee,
 * and for transfers both accounts, and the close button finishes the screen.
 */
package com.garvovo.expania.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;

public class CashFlowDetailsActivity extends BaseFragmentActivity implements View.OnClickListener{

	//Instance
	private BaseFragmentActivity mActivity;

	//Declaration
	private ImageView mImageViewClose;
	private TextView mTextViewTitle, mTextViewTotalIncome, mTextViewTotalExpense;
	private RecyclerView mRecyclerView;

	//Local Storage
	private String mStringMonth = "";
	private String mStringYear = "";
	private Double mDoubleTotalIncome = 0.0;
	private Double mDoubleTotalExpense = 0.0;

	//Database
	private MySQLiteHelper mySQLiteHelper;
	/**
	 * Rows for the chosen month, filled once in loadTransactionList; the adapter's count and every
	 * bind read this list by position.
	 */
	private DataHolder mDataHolderTransactionList;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashflow_details);
		mActivity = this;
		setFirebaseScreenLogEvent(EventType.CASH_FLOW_DETAIL_ACTIVITY);

		//Initialization
		mySQLiteHelper = mActivity.getMyApplication().getDataBase();

		//Get Statement Date
		mStringMonth = getIntent().getStringExtra(getString(R.string.int_month));
		// Both extras must be present: loadTransactionList trims them and parses the year with
		// Integer.parseInt, which throws on null or non-numeric text.
		mStringYear = getIntent().getStringExtra(getString(R.string.int_year));
		// Missing totals default to 0 and then show as "00.00".
		mDoubleTotalIncome = getIntent().getDoubleExtra(getString(R.string.int_total_income),0);
		mDoubleTotalExpense = getIntent().getDoubleExtra(getString(R.string.int_total_expense),0);

		// Order matters: the views must be found before the click listener is set and before
		// loadTransactionList writes to them.
		getWidgetReference();
		registerClickEvent();
		loadTransactionList();
	}
	private void getWidgetReference(){
		mImageViewClose = (ImageView) findViewById(R.id.a_cash_flow_details_imageview_close);
		mTextViewTitle = (TextView) findViewById(R.id.a_cash_flow_details_textview_title);
		mTextViewTotalIncome = (TextView) findViewById(R.id.a_cash_flow_details_textview_total_income);
		mTextViewTotalExpense = (TextView) findViewById(R.id.a_cash_flow_details_textview_total_expense);
		mRecyclerView = (RecyclerView) findViewById(R.id.a_cash_flow_details_recyclerview);
	}

	private void registerClickEvent(){
		setRippleEffect(mImageViewClose);
		mImageViewClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mImageViewClose) {
			finish();
		}
	}


	@Override
	public void replaceFragment(Fragment fragment, boolean addFragment) {

	}

	@Override
	public void setHeaderTitle(int titleId) {

	}


	public void loadTransactionList(){
		// The month is trimmed and gets a trailing comma, and the year is trimmed; they are passed
		// as the two format arguments.
		mTextViewTitle.setText(getString(R.string.lbl_month_year_, mStringMonth.trim()+",",mStringYear.trim()));
		// The pattern "00.00" always gives two decimals and at least two integer digits, so 5.5
		// shows as "05.50" and 1234.567 as "1234.57". The default locale's separator is used.
		mTextViewTotalIncome.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalIncome)));
		mTextViewTotalExpense.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalExpense)));

		// The calendar starts at the current instant and month and year are replaced; the time
		// of day keeps today's value.
		Calendar calendar = Calendar.getInstance();
		// Day 1 first, so that a month shorter than today's day number doesn't roll over.
		calendar.set(Calendar.DATE, 1);
		// Calendar.MONTH counts from 0, so getMonthFromMonthName must return 0 for January for the
		// right month to be queried.
		calendar.set(Calendar.MONTH, mActivity.getCommonMethod().getMonthFromMonthName(mStringMonth));
		calendar.set(Calendar.YEAR, Integer.parseInt(mStringYear));
		// The query receives the millis of day 1 of the month, not a month or year value.
		mDataHolderTransactionList = mySQLiteHelper.getTransactionListByMonth(calendar.getTimeInMillis(), false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecyclerView.setNestedScrollingEnabled(true);
		TransactionListAdapter listAdapter = new TransactionListAdapter();
		mRecyclerView.setAdapter(listAdapter);

		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
		mRecyclerView.setLayoutAnimation(controller);
	}

	/**
	 * Turns each row of mDataHolderTransactionList into a row_transaction view, choosing the
	 * amount colour, account text and icon by the row's account type.
	 */
	public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.MyViewHolder> {

		@NonNull
		@Override
		public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

			//Get Payee
			DataHolder dataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_PAYEE_ID));

			// A payee id with no matching payee row shows "---" and does not fail.
			if(dataHolderPayee.getRow().size() > 0){
				holder.mTextViewPayee.setText(dataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
			}else {
				holder.mTextViewPayee.setText("---");
			}
			// For transfers this text is replaced further down with the two account names.
			holder.mTextViewAccount.setText(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));

			//Date
			holder.mTextViewDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_6));

			//Amount
			double dbAmount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_AMOUNT)));
			// checkAmountValue's result must parse as a double; it uses the same "00.00" format as
			// the header totals.
			holder.mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(dbAmount)));

			// A bad icon index, a missing icon value or an unparsable background colour is only
			// logged, and the rest of the row still binds with the icon cleared.
			holder.mImageViewIcon.setImageDrawable(null);
			try {
				Drawable categoryIcon = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
				// SRC_ATOP paints white only where the icon has pixels, so its shape stays and it
				// shows white on the coloured circle.
				categoryIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
				holder.mImageViewIcon.setImageDrawable(categoryIcon);

				Drawable categoryIconBG = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
				// Color.parseColor accepts forms such as "#4CAF50" or "#804CAF50"; any other text
				// throws, and the catch below takes it.
				categoryIconBG.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ICON_BG)), PorterDuff.Mode.SRC_ATOP));
				holder.mImageViewIcon.setBackground(categoryIconBG);
			}catch (Exception e){
				e.printStackTrace();
			}

			//Set value color
			if(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
				holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
			}else if(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)){
				holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
			}else {
				//if transfer
				//Get Account
				DataHolder dataHolderFromAccount = mySQLiteHelper.getAccountDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
				DataHolder dataHolderToAccount = mySQLiteHelper.getAccountDetails(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_TO_ACCOUNT));
				holder.mTextViewAccount.setText(dataHolderFromAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME)+ " > "+dataHolderToAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
				holder.mTextViewAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack));

				// This overwrites any icon and background set in the try block above with the
				// transfer icon on a dark grey-blue circle.
				Drawable categoryIconBG = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
				categoryIconBG.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mActivity, R.color.colorGrayBlueDark), PorterDuff.Mode.SRC_ATOP));
				holder.mImageViewIcon.setBackground(categoryIconBG);

				holder.mImageViewIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_transfer_money));
				holder.mTextViewPayee.setText(getString(R.string.lbl_transfer));
			}

			//Show recurring icon
			if(Integer.parseInt(Objects.requireNonNull(mDataHolderTransactionList.getRow().get(position).get(mySQLiteHelper.KEY_RECURRING_TYPE))) > 0){
				holder.mTextViewAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.temp_icon_repeat), null);
			}else {
				holder.mTextViewAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
			}
		}
		@Override
		public int getItemCount() {
			return mDataHolderTransactionList.getRow().size();
		}

		/**
		 * Finds the row's five views once, when the holder is created, so binding does not search
		 * the layout again.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder {
			TextView mTextViewPayee, mTextViewAccount, mTextViewAmount, mTextViewDate;
			ImageView mImageViewIcon;

			public MyViewHolder(View view) {
				super(view);
				mTextViewPayee = (TextView) view.findViewById(R.id.r_transaction_textview_payee);
				mTextViewAccount = (TextView) view.findViewById(R.id.r_transaction_textview_account);
				mTextViewAmount = (TextView) view.findViewById(R.id.r_transaction_textview_amount);
				mTextViewDate = (TextView) view.findViewById(R.id.r_transaction_textview_date);
				mImageViewIcon = (ImageView) view.findViewById(R.id.r_transaction_imageview_icon);
			}
		}
	}
}
