/*
 * Builds millisecond ranges for today, the last eight days, a month and a year, and formats
 * instants with the pattern constants. Every Calendar comes from Calendar.getInstance, so all
 * boundaries fall in the device's default time zone. Ranges come back as Pair(start, end) with
 * both ends inclusive. Where a day boundary is used, the end is set to the last millisecond of its
 * day.
 */
package com.garvovo.expania.commons;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * These are pattern strings for getDateFromMillisecond, which also accepts any other
     * SimpleDateFormat pattern.
     */
    public static String DATE_FORMAT_1 = "dd/MM/yyyy";
    public static String DATE_FORMAT_2 = "dd MMM, yyyy";
    public static String DATE_FORMAT_3 = "MMM, yyyy";
    public static String DATE_FORMAT_4 = "d MMM, yyyy";
    public static String DATE_FORMAT_5 = "EEEE, d MMM | hh:mm a";
    public static String DATE_FORMAT_6 = "yyyy";

    /**
     * The two Calendar instances are read at nearly the same moment, and only their time-of-day
     * fields are overwritten, so both stay on today's date.
     */
    public static Pair<Long, Long> getCurrentDates() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);

        return new Pair<>(startDate.getTimeInMillis(), endDate.getTimeInMillis());
    }

    public static Pair<Long, Long> getLastWeekDates() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Adding to DAY_OF_WEEK moves whole days, just as DATE does. The start lands eight days
        // before now at the same time of day, and the end is the current instant, not an end of
        // day.
        startDate.add(Calendar.DAY_OF_WEEK, -8);
        return new Pair<>(startDate.getTimeInMillis(), endDate.getTimeInMillis());
    }

    public static String getDateFromMillisecond(long millis, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Locale.US keeps month and weekday names in English whatever the device language, so MMM
        // yields three-letter English month names.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(cal.getTime());
    }

    /**
     * From 00:00:00.000 on the first day to 23:59:59.999 on the last day of the month. 15 March
     * 14:30 gives 1 March 00:00:00.000 to 31 March 23:59:59.999.
     */
    public static Pair<Long, Long> getMonthDates(long millis) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(millis);
        // For the Gregorian calendar the actual minimum of DATE is 1.
        startDate.set(Calendar.DATE, startDate.getActualMinimum(Calendar.DATE));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        long startMillis = startDate.getTimeInMillis();

        // Reloads the input instant so the end values are computed from the original fields, not
        // from the start values just set.
        startDate.setTimeInMillis(millis);
        // The actual maximum follows the month's length: 28 or 29 for February, 30 or 31 for other
        // months.
        startDate.set(Calendar.DATE, startDate.getActualMaximum(Calendar.DATE));
        startDate.set(Calendar.HOUR_OF_DAY, 23);
        startDate.set(Calendar.MINUTE, 59);
        startDate.set(Calendar.SECOND, 59);
        startDate.set(Calendar.MILLISECOND, 999);
        long endMillis = startDate.getTimeInMillis();
        return new Pair<>(startMillis, endMillis);
    }

    /**
     * Same as getMonthDates but by day of year: day 1 to day 365, or 366 in a leap year, from
     * 00:00:00.000 to 23:59:59.999.
     */
    public static Pair<Long, Long> getYearDates(long millis) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(millis);
        // The actual minimum of DAY_OF_YEAR is 1, which is the first of January.
        startDate.set(Calendar.DAY_OF_YEAR, startDate.getActualMinimum(Calendar.DAY_OF_YEAR));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        long startMillis = startDate.getTimeInMillis();

        // Reloads the input instant, for the same reason as in getMonthDates.
        startDate.setTimeInMillis(millis);
        startDate.set(Calendar.DAY_OF_YEAR, startDate.getActualMaximum(Calendar.DAY_OF_YEAR));
        startDate.set(Calendar.HOUR_OF_DAY, 23);
        startDate.set(Calendar.MINUTE, 59);
        startDate.set(Calendar.SECOND, 59);
        startDate.set(Calendar.MILLISECOND, 999);
        long endMillis = startDate.getTimeInMillis();
        return new Pair<>(startMillis, endMillis);
    }
}
