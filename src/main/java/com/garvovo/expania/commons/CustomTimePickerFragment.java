/*
 * Shows a time picker dialog as soon as an instance is constructed, so constructing one is the
 * whole API. The picker starts at the time parsed from mTextView's "hh:mm a" text, or at the
 * current time if that text does not parse. Pressing OK writes the chosen time to mTextView. Then,
 * if isNext is set, it opens a second picker for mTextView2, and last it calls
 * mInterfaceTimePicker if one was given.
 */
package com.garvovo.expania.commons;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomTimePickerFragment {

    TextView mTextView, mTextView2;
    InterfaceTimePicker mInterfaceTimePicker;
    boolean isClick;
    BaseFragmentActivity mActivity;
    /**
     * Stays false unless the constructor taking two text views is used.
     */
    boolean isNext = false;

    public CustomTimePickerFragment(TextView mTextView, BaseFragmentActivity mActivity) {
        this.mTextView = mTextView;
        this.isClick = false;
        this.mActivity = mActivity;
        showTimePickerDialog();
    }

    public CustomTimePickerFragment(TextView mTextView, InterfaceTimePicker interfaceTimePicker, BaseFragmentActivity mActivity) {
        this.mTextView = mTextView;
        this.mInterfaceTimePicker = interfaceTimePicker;
        this.isClick = false;
        this.mActivity = mActivity;
        showTimePickerDialog();
    }

    public CustomTimePickerFragment(TextView mTextView, TextView mTextView2, boolean isNext, BaseFragmentActivity mActivity) {
        this.mTextView = mTextView;
        this.mTextView2 = mTextView2;
        this.isClick = false;
        this.isNext = isNext;
        this.mActivity = mActivity;
        showTimePickerDialog();
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker in the US locale, so HOUR_OF_DAY 21 with MINUTE 5
     * gives "09:05 PM".
     */
    public String getTimeInFormat(Calendar calendar) {
        Date date1 = calendar.getTime();
        DateFormat formatter1 = new SimpleDateFormat("hh:mm a", Locale.US);
        return formatter1.format(date1);
    }

    public void showTimePickerDialog() {
        TimePicker myTimePicker = new TimePicker(mActivity);
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        try {
            // The trimmed text must match "hh:mm a". For example "09:30 PM" gives HOUR_OF_DAY 21
            // and MINUTE 30, while empty or differently shaped text throws ParseException and the
            // catch falls back to now.
            Date date = dateFormat.parse(mTextView.getText().toString().trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            myTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            myTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        } catch (ParseException e) {
            myTimePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            myTimePicker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
        }

        AlertDialog.Builder myTimeDialog = new AlertDialog.Builder(mActivity);
        myTimeDialog.setTitle(mActivity.getResources().getString(R.string.app_name));
        myTimeDialog.setView(myTimePicker);
        myTimeDialog.setPositiveButton(mActivity.getResources().getString(R.string.lbl_ok), (dialog, which) -> {
            // Only the hour and minute come from the picker; the date and seconds stay at now, and
            // the output pattern drops them.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, myTimePicker.getCurrentMinute());
            calendar.set(Calendar.HOUR_OF_DAY, myTimePicker.getCurrentHour());

            String time = getTimeInFormat(calendar);
            if (mTextView != null) {
                mTextView.setText(time.toUpperCase());
            }

            // The chained picker is built with the two-argument constructor, so it has no callback
            // and never chains again.
            if (isNext) {
                // Open a second picker for the paired field
                new CustomTimePickerFragment(mTextView2, mActivity);
            }
            // Runs after the text view is updated and receives time as formatted, before
            // toUpperCase.
            if (mInterfaceTimePicker != null) {
                mInterfaceTimePicker.onTimeSet(time);
            }
        });
        // Cancel closes the dialog without touching either text view or firing the callback.
        myTimeDialog.setNegativeButton(mActivity.getResources().getString(R.string.lbl_cancel), (dialog, which) -> {

        });
        myTimeDialog.show();
    }
}
