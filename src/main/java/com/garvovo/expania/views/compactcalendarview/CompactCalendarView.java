/*
 * Draws one month as a 7x7 grid of equal cells: row 0 holds the weekday names and rows 1..6 hold
 * the days, starting at the column that firstColumn gives. mMonth holds midnight of the shown
 * month's first day. Events are stored in mEvents under the midnight millis of their day, so
 * onDraw finds them by stepping a clone of mMonth through the days. mSelected is kept apart from
 * mMonth and is only highlighted when it falls in the shown month. Taps are mapped back to a day
 * with dayAt, and flings move mMonth by one month and notify the listener.
 */
package com.garvovo.expania.views.compactcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvovo.expania.R;
import com.garvovo.expania.views.compactcalendarview.domain.Event;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month grid: a row of weekday names and six week rows. Days with events get up to three dots
 * in the events' colors. A tap on a day selects it and reports onDayClick; a horizontal fling or
 * scrollLeft/scrollRight changes the month and reports onMonthScroll with the month's first day.
 */
public class CompactCalendarView extends View {
    /**
     * Upper limit of dots per day; further events of that day are still stored but are not drawn.
     */
    private static final int MAX_DOTS = 3;

    /**
     * Keys are startOfDay millis in the default time zone; each list keeps insertion order, which
     * decides whose colors the dots get.
     */
    private final Map<Long, List<Event>> mEvents = new HashMap<>();
    /**
     * Held at day 1 because firstColumn reads its weekday and onDraw clones it and sets only the
     * day field.
     */
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Midnight of the selected day, or null before any selection; it may lie in a month other than
     * mMonth.
     */
    private Calendar mSelected;
    /**
     * A Calendar weekday constant 1..7; the default comes from the locale's calendar.
     */
    private int mFirstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private boolean mUseThreeLetterAbbreviation;
    private boolean mDrawIndicatorsBelowSelectedDays;
    private boolean mSelectFirstDayOfMonthOnScroll = true;
    private CompactCalendarViewListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor;
    private final float mDensity;
    private final GestureDetector mGestureDetector;

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    public CompactCalendarView(Context context) {
        this(context, null);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Reads the theme's textColorPrimary and falls back to white when the theme has none; the
        // TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        mTextColor = a.getColor(0, Color.WHITE);
        a.recycle();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font size setting.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mSelectedPaint.setStrokeWidth(1.5f * mDensity);
        // Starts on the current month with nothing selected; mSelected stays null until a tap or
        // setCurrentDate.
        setMonth(new Date());
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                // dayAt returns 0 for the header and the blank cells before and after the month,
                // so those taps are ignored.
                if (day > 0) {
                    // The clone of mMonth is at midnight, so the selection is midnight of the
                    // tapped day.
                    mSelected = (Calendar) mMonth.clone();
                    mSelected.set(Calendar.DAY_OF_MONTH, day);
                    invalidate();
                    if (mListener != null) {
                        mListener.onDayClick(mSelected.getTime());
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With no first event there is nothing to measure the swipe against.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // The swipe must be mostly horizontal and longer than 40dp: at density 2, a 60 px
                // swipe is under the 80 px needed and changes nothing.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > 40 * mDensity) {
                    // A swipe toward smaller x shows the next month.
                    if (dx < 0) {
                        scrollRight();
                    } else {
                        scrollLeft();
                    }
                    return true;
                }
                return false;
            }
        });
        // Every tap selects a day, also a quick second tap on a neighbouring day.
        mGestureDetector.setOnDoubleTapListener(null);
    }

    public void setListener(CompactCalendarViewListener listener) {
        mListener = listener;
    }

    /**
     * Shows the month of date and selects that day.
     */
    public void setCurrentDate(Date date) {
        setMonth(date);
        // mSelected keeps the given day while setMonth moves mMonth to day 1; no listener is
        // called here.
        mSelected = startOfDay(date.getTime());
        invalidate();
    }

    /**
     * Calendar.SUNDAY .. Calendar.SATURDAY; the first column of the grid.
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        mFirstDayOfWeek = firstDayOfWeek;
        // firstColumn and onDraw read this field on every call, so a redraw is enough to shift the
        // grid and the headers.
        invalidate();
    }

    public void setUseThreeLetterAbbreviation(boolean useThreeLetterAbbreviation) {
        mUseThreeLetterAbbreviation = useThreeLetterAbbreviation;
        invalidate();
    }

    public void shouldDrawIndicatorsBelowSelectedDays(boolean shouldDraw) {
        mDrawIndicatorsBelowSelectedDays = shouldDraw;
        invalidate();
    }

    public void shouldSelectFirstDayOfMonthOnScroll(boolean shouldSelect) {
        // No redraw is needed because the flag is only read on the next month change.
        mSelectFirstDayOfMonthOnScroll = shouldSelect;
    }

    public void scrollRight() {
        // Calendar.add rolls the year over, so December plus one gives January of the next year;
        // day 1 exists in every month, so nothing is clamped.
        mMonth.add(Calendar.MONTH, 1);
        onMonthChanged();
    }

    public void scrollLeft() {
        mMonth.add(Calendar.MONTH, -1);
        onMonthChanged();
    }

    public void addEvent(Event event) {
        // Any time on a day lands in the same list; adding an event twice stores it twice.
        long day = startOfDay(event.getTimeInMillis()).getTimeInMillis();
        List<Event> list = mEvents.get(day);
        if (list == null) {
            list = new ArrayList<>();
            mEvents.put(day, list);
        }
        list.add(event);
        invalidate();
    }

    /**
     * The events of the day that holds epochMillis.
     */
    public List<Event> getEvents(long epochMillis) {
        List<Event> list = mEvents.get(startOfDay(epochMillis).getTimeInMillis());
        // Returns the stored list itself when there is one, so changes made to it show in later
        // draws; otherwise it returns a new empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public void removeEvents(long epochMillis) {
        // Removes all events of that day at once.
        mEvents.remove(startOfDay(epochMillis).getTimeInMillis());
        invalidate();
    }

    public void removeAllEvents() {
        mEvents.clear();
        invalidate();
    }

    private void onMonthChanged() {
        if (mSelectFirstDayOfMonthOnScroll) {
            // The selection jumps to day 1 of the new month; when this is off, it stays on its old
            // day and is not drawn in the new month.
            mSelected = (Calendar) mMonth.clone();
        }
        invalidate();
        if (mListener != null) {
            // The Date passed is midnight of the new month's first day.
            mListener.onMonthScroll(mMonth.getTime());
        }
    }

    private void setMonth(Date date) {
        mMonth.setTime(startOfDay(date.getTime()).getTime());
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Map keys from addEvent and the lookups in onDraw both come from this, so they use the same
     * time zone and agree.
     */
    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Column of the month's first day.
     */
    private int firstColumn() {
        // Example: the first of the month is a Wednesday (4) and the week starts on Monday (2):
        // (4-2+7)%7 = 2, the third column. The +7 keeps Sunday (1) non-negative: (1-2+7)%7 = 6.
        return (mMonth.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        // The header is one of the seven rows; six week rows hold any month, since an offset of at
        // most 6 plus 31 days is 37 cells out of 42.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 7f;
    }

    /**
     * Day of the shown month under (x, y), or 0.
     */
    private int dayAt(float x, float y) {
        int col = (int) ((x - getPaddingLeft()) / cellWidth());
        // The minus one drops the header row, so taps in the header give row -1.
        int row = (int) ((y - getPaddingTop()) / cellHeight()) - 1;
        if (col < 0 || col > 6 || row < 0) {
            return 0;
        }
        // This reverses onDraw's index = offset + d - 1: with offset 2, row 0 col 2 gives day 1
        // and row 1 col 0 gives 7 - 2 + 1 = 6.
        int day = row * 7 + col - firstColumn() + 1;
        return day >= 1 && day <= mMonth.getActualMaximum(Calendar.DAY_OF_MONTH) ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is seven 40dp rows, and the width is seven 40dp columns, so the cells
        // are square unless the parent sets the size.
        int rowHeight = (int) (40 * mDensity);
        int width = resolveSize(rowHeight * 7, widthMeasureSpec);
        int height = resolveSize(rowHeight * 7 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View's own handling gets the event only when the detector reports it unhandled.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = cellWidth();
        float cellH = cellHeight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // drawText takes a baseline y; since ascent is negative, this is the shift from a row's
        // middle down to the baseline that centres the text.
        float textOffset = -(fm.ascent + fm.descent) / 2;

        // getShortWeekdays is indexed by the Calendar constants 1..7, and index 0 is unused.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(mTextColor);
        for (int i = 0; i < 7; i++) {
            // Maps a column to a weekday: with Monday (2) first, i = 6 gives (2-1+6)%7+1 = 1,
            // Sunday.
            String name = weekdays[(mFirstDayOfWeek - 1 + i) % 7 + 1];
            if (!mUseThreeLetterAbbreviation && name.length() > 0) {
                name = name.substring(0, 1);
            }
            canvas.drawText(name, getPaddingLeft() + cellW * (i + 0.5f),
                    getPaddingTop() + cellH / 2 + textOffset, mTextPaint);
        }

        // today is computed on each draw, so after midnight the outline moves on the next redraw.
        Calendar today = startOfDay(System.currentTimeMillis());
        boolean thisMonth = today.get(Calendar.YEAR) == mMonth.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH);
        boolean selectedMonth = mSelected != null && mSelected.get(Calendar.YEAR) == mMonth.get(Calendar.YEAR)
                && mSelected.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH);
        // The circle's diameter is 80% of the smaller side of a cell.
        float radius = Math.min(cellW, cellH) * 0.4f;
        float dotRadius = 2.5f * mDensity;
        int offset = firstColumn();
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) mMonth.clone();
        mTextPaint.setTypeface(Typeface.DEFAULT);
        for (int d = 1; d <= days; d++) {
            int index = offset + d - 1;
            float cx = getPaddingLeft() + cellW * (index % 7 + 0.5f);
            // The +1.5 skips the header row and centres the text in its row: with offset 2, d = 10
            // gives index 11, column 4, and a centre 2.5 cell heights down.
            float cy = getPaddingTop() + cellH * (index / 7 + 1.5f);
            boolean isSelected = selectedMonth && mSelected.get(Calendar.DAY_OF_MONTH) == d;
            mTextPaint.setColor(mTextColor);
            if (isSelected) {
                // The same paint draws the filled selection and the outlined today, so its style
                // is set before each use.
                mSelectedPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (thisMonth && today.get(Calendar.DAY_OF_MONTH) == d) {
                mSelectedPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
            canvas.drawText(String.valueOf(d), cx, cy + textOffset, mTextPaint);

            // The day is moved in place; its millis equal the startOfDay key that addEvent uses
            // for the same date.
            day.set(Calendar.DAY_OF_MONTH, d);
            List<Event> list = mEvents.get(day.getTimeInMillis());
            // Dots are left off the selected day unless enabled, because they would sit on the
            // filled circle.
            if (list != null && !list.isEmpty() && (!isSelected || mDrawIndicatorsBelowSelectedDays)) {
                int n = Math.min(list.size(), MAX_DOTS);
                // The dots are 3 radii apart and centred on cx: with n = 3 they sit at cx-3r, cx
                // and cx+3r.
                float start = cx - (n - 1) * dotRadius * 1.5f;
                for (int i = 0; i < n; i++) {
                    mDotPaint.setColor(list.get(i).getColor());
                    // The dots sit 0.75 of the circle radius below the centre, still inside the
                    // day circle.
                    canvas.drawCircle(start + i * dotRadius * 3, cy + radius * 0.75f, dotRadius, mDotPaint);
                }
            }
        }
    }
}
