/*
 * Exercises two custom views under Robolectric on a plain set-up Activity: CompactCalendarView's
 * per-day event store and month scrolling, and the MDatePicker dialog in month/year and year-only
 * modes. Each test builds its view in code and drives it through public calls, button clicks or
 * synthetic touches. Results come back through listeners that write into local collections or an
 * AtomicLong, and the assertions read those. Every date is built by the at helper as a local-time
 * instant to the hour, so expected and reported values are compared in the JVM's default zone.
 */
package com.garvovo.expania.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvovo.expania.R;
import com.garvovo.expania.views.compactcalendarview.CompactCalendarView;
import com.garvovo.expania.views.compactcalendarview.domain.Event;
import com.garvovo.expania.views.mdatepicker.MDatePicker;
import com.garvovo.expania.views.mdatepicker.MPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static com.garvovo.expania.AppTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules of the shared views the screens rest on: calendar days and months, the month/year picker. */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, which
     * supplies the Context and window that the views and dialogs need.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void calendarKeepsEventsPerDayAndReportsMonthChanges() {
        CompactCalendarView calendar = new CompactCalendarView(activity);
        List<Date> months = new ArrayList<>();
        // Only month scrolls are recorded; day clicks are ignored, because this test never taps a
        // day.
        calendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                months.add(firstDayOfNewMonth);
            }
        });
        // December 31 gets events at 09:00 and 21:00, and January 1 gets one at 00:00, so the
        // checks show grouping by calendar day rather than by exact time or a 24-hour window.
        calendar.addEvent(new Event(Color.RED, at(2026, Calendar.DECEMBER, 31, 9), "Expense"));
        calendar.addEvent(new Event(Color.GREEN, at(2026, Calendar.DECEMBER, 31, 21)));
        calendar.addEvent(new Event(Color.RED, at(2027, Calendar.JANUARY, 1, 0)));

        // A noon query returns both December 31 events, so lookups match the day, not the
        // timestamp.
        assertEquals(2, calendar.getEvents(at(2026, Calendar.DECEMBER, 31, 12)).size());
        // A 23:00 time clears all of December 31, while the event at the following midnight
        // survives.
        calendar.removeEvents(at(2026, Calendar.DECEMBER, 31, 23));
        assertEquals(0, calendar.getEvents(at(2026, Calendar.DECEMBER, 31, 9)).size());
        assertEquals(1, calendar.getEvents(at(2027, Calendar.JANUARY, 1, 12)).size());
        calendar.removeAllEvents();
        assertEquals(0, calendar.getEvents(at(2027, Calendar.JANUARY, 1, 12)).size());

        // Starting on December 31 makes the first right scroll cross into a new year.
        calendar.setCurrentDate(new Date(at(2026, Calendar.DECEMBER, 31, 12)));
        // Right, then left twice: the listener should see January 2027, December 2026 and November
        // 2026, in that order.
        calendar.scrollRight();
        calendar.scrollLeft();
        calendar.scrollLeft();
        // Each reported date is the first of its month at 00:00, hence day 1 and hour 0 in the
        // expectations.
        assertEquals(at(2027, Calendar.JANUARY, 1, 0), months.get(0).getTime());
        assertEquals(at(2026, Calendar.DECEMBER, 1, 0), months.get(1).getTime());
        assertEquals(at(2026, Calendar.NOVEMBER, 1, 0), months.get(2).getTime());
    }

    @Test
    public void monthYearPickerAnswersTheWheelsDate() {
        // Holds the picked time in milliseconds through the result::set reference; both pickers
        // reuse it, and the second overwrites the first.
        AtomicLong result = new AtomicLong();
        // Month/year mode hides the day and hour wheels even though time support is switched on,
        // as the next two assertions check.
        MDatePicker.create(activity).setGravity(Gravity.BOTTOM).setSupportTime(true).setOnlyYearMonth(true)
                .setOnDateResultListener(result::set).build().show();
        Dialog picker = latestDialog();
        assertEquals(View.GONE, picker.findViewById(R.id.mpvDialogDay).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.mpvDialogHour).getVisibility());
        MPickerView year = picker.findViewById(R.id.mpvDialogYear);
        MPickerView month = picker.findViewById(R.id.mpvDialogMonth);
        // Year is set by its text and month by index 0, so a two-row drag should land on March,
        // which the confirm check expects.
        year.setSelected("2020");
        month.setSelected(0);
        List<String> picked = new ArrayList<>();
        // The listener is registered after setSelected, so only the drag can add to picked.
        month.setOnSelectListener((view, selected) -> picked.add(selected));
        drag(month, -2);
        // The whole two-row gesture fires the listener once, not once per row passed.
        assertEquals(1, picked.size());

        // Confirming must both deliver the result and dismiss the dialog.
        picker.findViewById(R.id.tvDialogTopConfirm).performClick();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(result.get());
        assertEquals(2020, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertFalse(picker.isShowing());

        // With both flags set, the month wheel is also hidden, as the next assertion shows.
        MDatePicker.create(activity).setOnlyYear(true).setOnlyYearMonth(true).setTitle("Year")
                .setOnDateResultListener(result::set).build().show();
        picker = latestDialog();
        assertEquals(View.GONE, picker.findViewById(R.id.mpvDialogMonth).getVisibility());
        assertEquals("Year", ((TextView) picker.findViewById(R.id.tvDialogTitle)).getText().toString());
        ((MPickerView) picker.findViewById(R.id.mpvDialogYear)).setSelected("2021");
        // This picker is confirmed with the bottom confirm button rather than the top one used
        // above.
        picker.findViewById(R.id.tvDialogBottomConfirm).performClick();
        // The same Calendar is reused; only its time is replaced by the second result.
        date.setTimeInMillis(result.get());
        assertEquals(2021, date.get(Calendar.YEAR));
    }

    /** Drags the wheel by whole rows (negative: upwards, to later values) and lets go. */
    private static void drag(MPickerView wheel, int rows) {
        // Measures and lays out the wheel at 100 by 200 px so that touch distances have a view
        // size to act on.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 100, 200);
        // The helper takes five rows to fill the 200 px, so one row is 40 px; rows = -2 moves the
        // finger from y = 100 up to y = 20.
        float rowHeight = 200 / 5f;
        // All three events share one down time and are 50 ms apart; a single MOVE covers the whole
        // distance before the finger lifts.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 100 + rows * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 100 + rows * rowHeight, 0));
    }

    /**
     * Month is a zero-based Calendar constant; minutes are always 0.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance carries over from now, so
        // equal arguments always give equal instants.
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }
}
