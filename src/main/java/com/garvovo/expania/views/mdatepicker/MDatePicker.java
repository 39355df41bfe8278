/*
 * A Dialog with five MPickerView wheels (year, month, day, hour, minute), configured through a
 * Builder. Each wheel position maps straight to a value: the year is mFirstYear plus the position,
 * the month is the Calendar month 0..11, the day is the position plus 1, and hour and minute are
 * 0..23 and 0..59. mCalendar holds the moment the dialog opened; pickedDate copies it and
 * overwrites its fields from the wheel positions, so the seconds carry over. Changing the year or
 * month refills the day wheel, and the gravity decides whether the top or the bottom buttons show.
 */
package com.garvovo.expania.views.mdatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvovo.expania.databinding.DialogDatePickerBinding;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date picker dialog on dialog_date_picker, built with MDatePicker.create(context)....build().
 * It starts at the current date and time; wheels the mode hides keep that value. Confirm hands
 * the picked moment in epoch milliseconds to the OnDateResultListener.
 */
public class MDatePicker extends Dialog {
    /**
     * Offers 30 years before and after the current year, 61 in all.
     */
    private static final int YEAR_RANGE = 30;

    private final Builder mBuilder;
    private final DialogDatePickerBinding mBinding;
    private final Calendar mCalendar = Calendar.getInstance();
    /**
     * The year at wheel position 0; this initialiser runs after mCalendar's, so it reads the
     * current year.
     */
    private final int mFirstYear = mCalendar.get(Calendar.YEAR) - YEAR_RANGE;

    public interface OnDateResultListener {
        void onDateResult(long date);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    private MDatePicker(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        // Must come before setContentView, because requestWindowFeature throws once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogDatePickerBinding.inflate(LayoutInflater.from(builder.context));
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(builder.canceledTouchOutside);
        Window window = getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.gravity);
        initViews();
    }

    private void initViews() {
        // Only the vertical gravity bits count, so BOTTOM | CENTER_HORIZONTAL still shows the
        // top-bar buttons and hides the bottom bar.
        boolean bottom = (mBuilder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        mBinding.tvDialogTopCancel.setVisibility(bottom ? View.VISIBLE : View.GONE);
        mBinding.tvDialogTopConfirm.setVisibility(bottom ? View.VISIBLE : View.GONE);
        mBinding.llDialogBottom.setVisibility(bottom ? View.GONE : View.VISIBLE);
        mBinding.tvDialogTitle.setText(mBuilder.title);
        View.OnClickListener cancel = v -> dismiss();
        View.OnClickListener confirm = v -> {
            // A listener must be set on the builder, since confirm calls it without a check.
            mBuilder.listener.onDateResult(pickedDate().getTimeInMillis());
            dismiss();
        };
        mBinding.tvDialogTopCancel.setOnClickListener(cancel);
        mBinding.tvDialogBottomCancel.setOnClickListener(cancel);
        mBinding.tvDialogTopConfirm.setOnClickListener(confirm);
        mBinding.tvDialogBottomConfirm.setOnClickListener(confirm);

        mBinding.mpvDialogMonth.setVisibility(mBuilder.onlyYear ? View.GONE : View.VISIBLE);
        mBinding.mpvDialogDay.setVisibility(mBuilder.onlyYearMonth ? View.GONE : View.VISIBLE);
        // The time wheels are also hidden in year-month mode, even with supportTime set.
        int time = mBuilder.supportTime && !mBuilder.onlyYearMonth ? View.VISIBLE : View.GONE;
        mBinding.mpvDialogHour.setVisibility(time);
        mBinding.mpvDialogMinute.setVisibility(time);

        List<String> years = new ArrayList<>();
        // The loop is inclusive, so it adds 2 * YEAR_RANGE + 1 entries.
        for (int y = mFirstYear; y <= mFirstYear + 2 * YEAR_RANGE; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        String[] monthNames = new DateFormatSymbols().getShortMonths();
        for (int m = 0; m < 12; m++) {
            months.add(monthNames[m]);
        }
        String[] amPm = new DateFormatSymbols().getAmPmStrings();
        List<String> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            // Only the labels change in 12-hour mode; the position is still 0..23, so 0 reads "12
            // AM" and 13 reads "01 PM".
            hours.add(mBuilder.twelveHour
                    ? String.format(Locale.getDefault(), "%02d %s", h % 12 == 0 ? 12 : h % 12, amPm[h < 12 ? 0 : 1])
                    : String.format(Locale.getDefault(), "%02d", h));
        }
        List<String> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m++) {
            minutes.add(String.format(Locale.getDefault(), "%02d", m));
        }
        // Each wheel starts on the current value, so the year wheel starts at position 30.
        setWheel(mBinding.mpvDialogYear, years, mCalendar.get(Calendar.YEAR) - mFirstYear);
        setWheel(mBinding.mpvDialogMonth, months, mCalendar.get(Calendar.MONTH));
        // days() reads the year and month wheel positions, so it must come after those two
        // setWheel calls.
        setWheel(mBinding.mpvDialogDay, days(), mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        setWheel(mBinding.mpvDialogHour, hours, mCalendar.get(Calendar.HOUR_OF_DAY));
        setWheel(mBinding.mpvDialogMinute, minutes, mCalendar.get(Calendar.MINUTE));

        // Refills the days for the new month; setData clamps the selection, so day 31 becomes day
        // 30 on a switch to a 30-day month.
        MPickerView.OnSelectListener monthChanged = (view, selected) ->
                mBinding.mpvDialogDay.setData(days());
        mBinding.mpvDialogYear.setOnSelectListener(monthChanged);
        mBinding.mpvDialogMonth.setOnSelectListener(monthChanged);
    }

    private void setWheel(MPickerView view, List<String> data, int selected) {
        view.setSelectedTextColor(mBuilder.dateSelectTextColor);
        view.setData(data);
        // setSelected comes after setData because setData clamps the old selection into the new
        // list.
        view.setSelected(selected);
    }

    /**
     * Day values of the year and month currently on the wheels.
     */
    private List<String> days() {
        Calendar c = Calendar.getInstance();
        // clear drops the time fields, so the set below gives a plain date whose getActualMaximum
        // holds leap-year February.
        c.clear();
        c.set(mFirstYear + mBinding.mpvDialogYear.getSelectedPosition(), mBinding.mpvDialogMonth.getSelectedPosition(), 1);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(String.format(Locale.getDefault(), "%02d", d));
        }
        return days;
    }

    private Calendar pickedDate() {
        Calendar c = (Calendar) mCalendar.clone();
        // Day 1 is set first so that the year and month changes cannot roll over: opened on the
        // 31st, picking April would otherwise give May 1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, mFirstYear + mBinding.mpvDialogYear.getSelectedPosition());
        c.set(Calendar.MONTH, mBinding.mpvDialogMonth.getSelectedPosition());
        // min caps the day at the month's length when the day wheel holds more entries than the
        // month has days.
        c.set(Calendar.DAY_OF_MONTH, Math.min(mBinding.mpvDialogDay.getSelectedPosition() + 1,
                c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The hour position 0..23 is HOUR_OF_DAY in both the 12- and 24-hour formats.
        c.set(Calendar.HOUR_OF_DAY, mBinding.mpvDialogHour.getSelectedPosition());
        c.set(Calendar.MINUTE, mBinding.mpvDialogMinute.getSelectedPosition());
        return c;
    }

    public static class Builder {
        private final Context context;
        private boolean canceledTouchOutside;
        /**
         * The default of centre shows the bottom button bar.
         */
        private int gravity = Gravity.CENTER;
        private boolean supportTime;
        private boolean twelveHour;
        private boolean onlyYearMonth;
        private boolean onlyYear;
        private String title;
        private int dateSelectTextColor = Color.BLACK;
        private OnDateResultListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.canceledTouchOutside = canceledTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSupportTime(boolean supportTime) {
            this.supportTime = supportTime;
            return this;
        }

        public Builder setTwelveHour(boolean twelveHour) {
            this.twelveHour = twelveHour;
            return this;
        }

        public Builder setOnlyYearMonth(boolean onlyYearMonth) {
            this.onlyYearMonth = onlyYearMonth;
            return this;
        }

        /**
         * Hides the month wheel as well; used together with setOnlyYearMonth(true).
         */
        public Builder setOnlyYear(boolean onlyYear) {
            this.onlyYear = onlyYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDateSelectTextColor(int color) {
            this.dateSelectTextColor = color;
            return this;
        }

        public Builder setOnDateResultListener(OnDateResultListener listener) {
            this.listener = listener;
            return this;
        }

        public MDatePicker build() {
            return new MDatePicker(this);
        }
    }
}
