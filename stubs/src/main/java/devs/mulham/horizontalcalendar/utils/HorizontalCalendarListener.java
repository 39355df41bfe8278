// Stand-in for HorizontalCalendar's HorizontalCalendarListener (told which date was selected and its position in the range)
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);
}
