package com.garvovo.expania.commons;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.garvovo.expania.activities.BaseFragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for a date field. Creating it shows it at once; it starts at the date in the field
 * (StaticData.DATE_FORMAT_1, else today) and writes the chosen date back in that format.
 */
public class CustomDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private TextView mTextView;

    // Used when the framework recreates the dialog; it then has no field to write to.
    public CustomDatePickerFragment() {
    }

    public CustomDatePickerFragment(TextView mTextView, BaseFragmentActivity mActivity) {
        this.mTextView = mTextView;
        show(mActivity.getSupportFragmentManager(), "CustomDatePickerFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        if (mTextView != null) {
            try {
                calendar.setTime(new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US)
                        .parse(mTextView.getText().toString().trim()));
            } catch (ParseException ignored) {
            }
        }
        return new DatePickerDialog(requireActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (mTextView == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        mTextView.setText(new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US).format(calendar.getTime()));
    }
}
