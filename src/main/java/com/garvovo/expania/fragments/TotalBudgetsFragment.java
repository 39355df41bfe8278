/*
 * Shows a budget summary: how many budget rows the database holds, the total of their amounts in
 * the user's currency, and a weekly/monthly repeat choice stored in shared preferences.
 * onCreateView configures the host header, takes the database helper from the application, binds
 * views, applies the saved repeat type, then fills in the totals through setData. Tapping the item
 * count opens EditBudgetsActivity for a result, and a RESULT_OK reply makes setData recompute the
 * totals. The Weekly and Monthly tabs restyle themselves and save the flag.
 */
package com.garvovo.expania.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.EditBudgetsActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class TotalBudgetsFragment extends Fragment implements android.view.View.OnClickListener{

	public View rootView;
	public BaseFragmentActivity mActivity;

	private TextView mTextViewCategories, mTextViewAmount, mTextViewRepeatType;
	private TextView mTextViewWeekly, mTextViewMonthly;
	/**
	 * Taken from the application in onCreateView; it must be set before setData runs.
	 */
	private MySQLiteHelper mySQLiteHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_total_budgets, container, false);
		mActivity = (BaseFragmentActivity) getActivity();

		mActivity.setHeaderTitle(R.string.title_budgets);

		mActivity.setFirebaseScreenLogEvent(EventType.BUDGET_TOTAL_FRAGMENT);

		mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());

		mActivity.setLeft2Button(View.INVISIBLE, 0, null);
		mActivity.setRight1Button(View.INVISIBLE, 0, null);
		mActivity.setRight2Button(View.INVISIBLE, 0, null);
		mActivity.showAddButton(View.GONE, null);

		mySQLiteHelper = mActivity.getMyApplication().getDataBase();

		getWidgetReference(rootView);
		registerOnClick();
		setData();

		return rootView;
	}

	private void getWidgetReference(View view) {
		mTextViewCategories = (TextView) view.findViewById(R.id.f_total_budgets_textview_items);
		mTextViewAmount = (TextView) view.findViewById(R.id.f_total_budgets_textview_amounts);
		mTextViewRepeatType = (TextView) view.findViewById(R.id.f_total_budgets_textview_repeat_type);
		mTextViewWeekly = (TextView) view.findViewById(R.id.f_total_budgets_textview_weekly);
		mTextViewMonthly = (TextView) view.findViewById(R.id.f_total_budgets_textview_monthly);
	}

	private void registerOnClick() {
		mActivity.setRippleEffect(mTextViewCategories);

		mTextViewCategories.setOnClickListener(this);
		mTextViewWeekly.setOnClickListener(this);
		mTextViewMonthly.setOnClickListener(this);

		// Only the weekly look is applied here; the monthly state relies on the layout defaults.
		if (mActivity.getMyApplication().isWeeklyBudget()){
			mTextViewWeekly.setBackgroundResource(R.drawable.bg_gray_left_round);
			mTextViewMonthly.setBackground(null);

			mTextViewWeekly.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
			mTextViewMonthly.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGrayBlue));

			mTextViewRepeatType.setText(R.string.lbl_weekly);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == mTextViewCategories){
			// The request code links the reply to the check in onActivityResult.
			startActivityForResult(new Intent(mActivity, EditBudgetsActivity.class), StaticData.REQUEST_ADD_BUDGET);
		}
		else if (view == mTextViewWeekly){
			mTextViewWeekly.setBackgroundResource(R.drawable.bg_gray_left_round);
			mTextViewMonthly.setBackground(null);

			mTextViewWeekly.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
			mTextViewMonthly.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGrayBlue));

			mTextViewRepeatType.setText(R.string.lbl_weekly);
			// commit writes the preference synchronously, before the handler returns.
			mActivity.mEditor.putBoolean(getString(R.string.sp_is_weekly_budget), true);
			mActivity.mEditor.commit();
		}
		else if (view == mTextViewMonthly){
			mTextViewWeekly.setBackground(null);
			mTextViewMonthly.setBackgroundResource(R.drawable.bg_gray_right_round);

			mTextViewWeekly.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGrayBlue));
			mTextViewMonthly.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
			mTextViewRepeatType.setText(R.string.lbl_monthly);
			mActivity.mEditor.putBoolean(getString(R.string.sp_is_weekly_budget), false);
			mActivity.mEditor.commit();
		}
	}

	/**
	 * Counts the rows, then sums each row's amount; this is called again after a successful edit,
	 * so it overwrites both labels every time.
	 */
	private void setData(){
		DataHolder budgetList = mySQLiteHelper.getBudgetList();

		mTextViewCategories.setText(getString(R.string.lbl_items_, budgetList.getRow().size()));

		double amount = 0.0;

		for (int j = 0; j < budgetList.getRow().size(); j++){
			// Each row is a LinkedHashMap whose amount string goes through checkAmountValue before
			// parseDouble, which throws if the result is not numeric; rows "12.5" and "30" give
			// 42.5.
			amount = amount + Double.parseDouble(mActivity.getCommonMethod().checkAmountValue((String) ((LinkedHashMap) budgetList.getRow().get(j)).get(mySQLiteHelper.KEY_AMOUNT)));
		}

		// The pattern "00.00" pads to at least two integer digits and exactly two decimals: 42.5
		// becomes "42.50", 5 becomes "05.00", and no rows gives "00.00".
		DecimalFormat df = new DecimalFormat("00.00");
		mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), df.format(amount)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes and cancelled results leave the shown totals as they were.
		if (requestCode == StaticData.REQUEST_ADD_BUDGET){
			if (resultCode == Activity.RESULT_OK){
				setData();
			}
		}
	}
}
