// Stand-in for HorizontalCalendar (holds a date range and the selected date; selectDate and the view's arrows tell the listener)
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.view.View;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HorizontalCalendar {
    public enum Mode { DAYS, MONTHS }

    private final HorizontalCalendarView mView;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Mode mMode;
    private final String mFormat;
    private Calendar mSelected;
    private HorizontalCalendarListener mListener;

    private HorizontalCalendar(Builder builder) {
        mView = builder.view;
        mStart = builder.start;
        mEnd = builder.end;
        mMode = builder.mode;
        mFormat = builder.config.format != null ? builder.config.format : (mMode == Mode.MONTHS ? "MMM" : "dd");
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

    private int positionOf(Calendar date) {
        if (mMode == Mode.MONTHS) {
            return (date.get(Calendar.YEAR) - mStart.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - mStart.get(Calendar.MONTH);
        }
        long startDay = mStart.getTimeInMillis() + mStart.get(Calendar.ZONE_OFFSET) + mStart.get(Calendar.DST_OFFSET);
        long day = date.getTimeInMillis() + date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET);
        return (int) (day / 86400000L - startDay / 86400000L);
    }

    void step(int amount) {
        Calendar c = (Calendar) mSelected.clone();
        c.add(mMode == Mode.MONTHS ? Calendar.MONTH : Calendar.DAY_OF_MONTH, amount);
        if (!c.before(mStart) && !c.after(mEnd)) {
            selectDate(c, true);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        mListener = listener;
    }

    /** Selects the date (kept inside the range) and tells the listener. */
    public void selectDate(Calendar date, boolean immediate) {
        mSelected = clamp(date);
        refresh();
        if (mListener != null) {
            mListener.onDateSelected(getSelectedDate(), positionOf(mSelected));
        }
    }

    public void goToday(boolean immediate) {
        selectDate(Calendar.getInstance(), immediate);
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
        private Mode mode = Mode.DAYS;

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

        // The stand-in view shows only the selected date.
        public Builder datesNumberOnScreen(int count) {
            return this;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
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
            if (start == null || end == null) {
                throw new IllegalStateException("range(startDate, endDate) is required");
            }
            return new HorizontalCalendar(this);
        }
    }

    public static class ConfigBuilder {
        private final Builder builder;
        private String format;
        private float textSize = 16f;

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
