/*
 * Exercises the shared helpers under Robolectric: AppAlertDialog's field checks, CommonMethod's
 * and DateUtils' date conversions and month and year bounds, and the file-extension and
 * amount-cleaning rules. Each field check answers false on bad input and shows its message in one
 * of two places: as the field's error or in a dialog. Each test builds its own objects, so no
 * state carries from one test to the next.
 */
package com.garvovo.expania.commons;

import android.app.Activity;
import android.widget.EditText;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form checks, date conversions and small rules of the base helpers that every screen uses. */
@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {

    @Test
    public void fieldChecksAnswerFalseAndShowTheirMessage() {
        // setup() takes the bare Activity through to resumed, so the helper can show dialogs on it
        // and the EditText has a live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppAlertDialog alert = new AppAlertDialog(activity);
        EditText field = new EditText(activity);

        // Whitespace alone counts as blank. checkBlankField puts its message on the field as an
        // error, while validateBlankField shows the message in a dialog instead.
        field.setText("  ");
        assertFalse(alert.checkBlankField(field, "Name please"));
        assertEquals("Name please", field.getError().toString());
        assertFalse(alert.validateBlankField(field, "Note please"));
        assertEquals("Note please", dialogMessage());
        field.setText("Rent");
        // Once the field has text both checks pass; because of &&, validateBlankField runs only if
        // checkBlankField has already passed.
        assertTrue(alert.checkBlankField(field, "Name please") && alert.validateBlankField(field, "Note please"));

        field.setText("");
        assertFalse(alert.validateAmountBlankField(field, "Amount please"));
        assertEquals("Amount please", dialogMessage());
        field.setText("12.5");
        assertTrue(alert.validateAmountBlankField(field, "Amount please"));

        // A select field fails when its value still equals the placeholder or is blank, and any
        // other value passes.
        assertFalse(alert.validateSelectField("Account", "Account", "Pick an account"));
        assertEquals("Pick an account", dialogMessage());
        assertFalse(alert.validateSelectField(" ", "Account", "Pick an account"));
        assertTrue(alert.validateSelectField("Cash", "Account", "Pick an account"));

        // An address with nothing after the @ fails and sets the app's validation_email string as
        // the field's error.
        assertFalse(alert.checkValidEmail("ann@", field));
        assertEquals(activity.getString(R.string.validation_email), field.getError().toString());
        assertTrue(alert.checkValidEmail("ann@mail.com", field));

        // The counter records how many times the delete callback ran. Cancel on the first dialog
        // and OK on the second should leave it at one.
        AtomicInteger confirmed = new AtomicInteger();
        alert.showDeleteAlert("Delete it?", confirmed::incrementAndGet);
        latestDialog().findViewById(R.id.dialog_common_textview_cancel).performClick();
        alert.showDeleteAlert("Delete it?", confirmed::incrementAndGet);
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        assertEquals("only OK confirms", 1, confirmed.get());
    }

    @Test
    public void datesAndMonthsRoundTrip() {
        CommonMethod common = new CommonMethod(AppTestSupport.app());
        Calendar leapDay = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the leap-day instant and its midnight
        // copy are exact to the millisecond.
        leapDay.clear();
        leapDay.set(2024, Calendar.FEBRUARY, 29, 15, 45);
        Calendar midnight = (Calendar) leapDay.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);

        String text = common.getDateTimeFromMilliSeconds(leapDay.getTimeInMillis(), StaticData.DATE_FORMAT_1);
        assertEquals("29/02/2024", text);
        // DATE_FORMAT_1 keeps only day, month and year, so reading the text back gives that day's
        // midnight rather than the original 15:45.
        assertEquals(midnight.getTimeInMillis(), common.getMilliSecondFromDate(text));
        // Text that can't be parsed falls back to the current time, so the check allows five
        // seconds of slack either way.
        assertTrue("unreadable text gives now", Math.abs(common.getMilliSecondFromDate("soon") - System.currentTimeMillis()) < 5000);

        Calendar month = Calendar.getInstance();
        // Each month's short name, as formatted by MMM, maps back to its zero-based Calendar
        // index. A full name works too, and an unknown name yields 0, the same value as JANUARY.
        for (int m = Calendar.JANUARY; m <= Calendar.DECEMBER; m++) {
            month.set(2024, m, 1);
            assertEquals(m, common.getMonthFromMonthName(common.getDateTimeFromMilliSeconds(month.getTimeInMillis(), "MMM")));
        }
        assertEquals(Calendar.DECEMBER, common.getMonthFromMonthName("December"));
        assertEquals(0, common.getMonthFromMonthName("Someday"));

        // end is the last millisecond of the leap day and start is midnight on the first of that
        // month. Because the leap day is also the last day of its month, getMonthDates should span
        // exactly start to end.
        Calendar end = (Calendar) leapDay.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        Calendar start = (Calendar) midnight.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(start.getTimeInMillis(), (long) DateUtils.getMonthDates(leapDay.getTimeInMillis()).first);
        assertEquals(end.getTimeInMillis(), (long) DateUtils.getMonthDates(leapDay.getTimeInMillis()).second);
        // Moving start to January and end to the last day of December gives the year bounds,
        // keeping the 00:00:00.000 and 23:59:59.999 times.
        start.set(Calendar.MONTH, Calendar.JANUARY);
        end.set(2024, Calendar.DECEMBER, 31);
        assertEquals(start.getTimeInMillis(), (long) DateUtils.getYearDates(leapDay.getTimeInMillis()).first);
        assertEquals(end.getTimeInMillis(), (long) DateUtils.getYearDates(leapDay.getTimeInMillis()).second);
        // DATE_FORMAT_3 gives the short month name, a comma and the four-digit year.
        assertEquals("Feb, 2024", DateUtils.getDateFromMillisecond(leapDay.getTimeInMillis(), DateUtils.DATE_FORMAT_3));
    }

    @Test
    public void fileExtensionsAndStoredAmounts() {
        // getFileExt keeps only the text after the last dot, with its case unchanged, and gives an
        // empty string when the name has no dot.
        assertEquals("PDF", StaticData.getFileExt("scan.2024.PDF"));
        assertEquals("", StaticData.getFileExt("photo"));
        CommonMethod common = new CommonMethod(AppTestSupport.app());
        // checkAmountValue turns null into "0" and strips the surrounding spaces and the thousands
        // comma before the amount is stored.
        assertEquals("0", common.checkAmountValue(null));
        assertEquals("1200.50", common.checkAmountValue(" 1,200.50 "));
    }
}
