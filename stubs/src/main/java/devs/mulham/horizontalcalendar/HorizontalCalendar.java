// Stand-in for HorizontalCalendar (holds a month range and the selected month; goToday and the view's arrows tell the listener)
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.view.View;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HorizontalCalendar {
    public enum Mode { MONTHS }

    private final HorizontalCalendarView mView;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final String mFormat;
    private Calendar mSelected;
    private HorizontalCalendarListener mListener;

    private HorizontalCalendar(Builder builder) {
        mView = builder.view;
        mStart = builder.start;
        mEnd = builder.end;
        mFormat = builder.config.format;
        mSelected = clamp(builder.defaultSelected != null ? builder.defaultSelected : Calendar.getInstance());
        mView.bind(this, builder.config.textSize);
        refresh();
    }

    private Calendar clamp(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(mStart)) {
            c.setTimeInMillis(mStart.getTimeInMillis());
        } else if (c.after(mEnd)) {
            c.setTimeInMillis(mEnd.getTimeInMillis());
        }
        return c;
    }

    void step(int months) {
        Calendar c = (Calendar) mSelected.clone();
        c.add(Calendar.MONTH, months);
        if (!c.before(mStart) && !c.after(mEnd)) {
            select(c);
        }
    }

    /** Selects the date (kept inside the range) and tells the listener its month's position in the range. */
    private void select(Calendar date) {
        mSelected = clamp(date);
        refresh();
        if (mListener != null) {
            mListener.onDateSelected(getSelectedDate(), (mSelected.get(Calendar.YEAR) - mStart.get(Calendar.YEAR)) * 12
                    + mSelected.get(Calendar.MONTH) - mStart.get(Calendar.MONTH));
        }
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        mListener = listener;
    }

    /**
     * The immediate flag is ignored because this view has nothing to scroll; HorizontalCalendar
     * uses it to choose between jumping and smooth scrolling to today.
     */
    public void goToday(boolean immediate) {
        select(Calendar.getInstance());
    }

    public Calendar getSelectedDate() {
        return (Calendar) mSelected.clone();
    }

    public void refresh() {
        mView.showLabel(new SimpleDateFormat(mFormat, Locale.getDefault()).format(mSelected.getTime()));
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private final HorizontalCalendarView view;
        private final ConfigBuilder config = new ConfigBuilder(this);
        private Calendar start;
        private Calendar end;
        private Calendar defaultSelected;

        public Builder(Activity activity, int viewId) {
            view = activity.findViewById(viewId);
        }

        public Builder(View rootView, int viewId) {
            view = rootView.findViewById(viewId);
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        // The stand-in view shows only the selected month.
        public Builder datesNumberOnScreen(int count) {
            return this;
        }

        /**
         * This stub's Mode has only MONTHS, while HorizontalCalendar also has a day mode; the
         * argument is ignored, and the arrows always move one whole month.
         */
        public Builder mode(Mode mode) {
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultSelected = date;
            return this;
        }

        public ConfigBuilder configure() {
            return config;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    public static class ConfigBuilder {
        private final Builder builder;
        private String format;
        private float textSize;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatMiddleText(String format) {
            this.format = format;
            return this;
        }

        /** Size in sp of the shown date. */
        public ConfigBuilder sizeMiddleText(float size) {
            textSize = size;
            return this;
        }

        // The stand-in shows no top or bottom text.
        public ConfigBuilder sizeBottomText(float size) {
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
