/*
 * Exercises recurring transactions on the database of a seeded, logged-in user. A broadcast
 * carrying a row id reaches RepeatTransactionBroadcastReceiver, which starts
 * RepeatTransactionServices. That service posts a notification under the row id and then starts
 * RefreshReminders, which writes the next occurrence and arms alarms. Some of this work completes
 * asynchronously, so the tests poll with idleFor in bounded loops of 100 tries of 20 ms before
 * asserting. recurring_type "5" is used for monthly rows and "1" for the daily row.
 */
package com.garvovo.expania.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recurring transaction's alarm fires, its reminder is posted and the occurrence is written; a refresh re-arms every recurring row. */
@RunWith(RobolectricTestRunner.class)
public class RecurringReminderTest {

    private MyApplication app;
    private MySQLiteHelper db;

    @Before
    public void loggedInUser() {
        app = AppTestSupport.app();
        // The same user id is logged in and seeded, so the seeded data and the test rows share one
        // user.
        AppTestSupport.loginAs("7");
        AppTestSupport.seedNewUser("7");
        db = app.getDataBase();
    }

    @Test
    public void firingTheAlarmPostsTheOccurrence() throws Exception {
        // A monthly rent saved a month ago; its alarm is due now.
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        ContentValues rent = AppTestSupport.transactionRow("is_expense", "31", "", "1", "500", monthAgo.getTimeInMillis());
        rent.put("note", "Rent");
        rent.put("recurring_type", "5");
        // addRowIntoTable returns the new row's id; it becomes both the broadcast extra and the
        // notification id checked below.
        String id = String.valueOf(db.addRowIntoTable("tbl_transaction", rent));

        app.sendBroadcast(new Intent(app, RepeatTransactionBroadcastReceiver.class).putExtra(app.getString(R.string.int_transaction_id), id));
        AppTestSupport.idleFor(50);
        // The receiver does not post the notice itself; it starts the reminder service, which the
        // test then runs by hand.
        Intent reminder = shadowOf(app).getNextStartedService();
        assertEquals(RepeatTransactionServices.class.getName(), reminder.getComponent().getClassName());
        Robolectric.buildService(RepeatTransactionServices.class, reminder).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification posted = null;
        // Polls up to about two seconds until a notification appears under the transaction id.
        for (int i = 0; i < 100 && (posted = shadowOf(notifications).getNotification(Integer.parseInt(id))) == null; i++) {
            AppTestSupport.idleFor(20);
        }
        assertNotNull(posted);
        // The expected text names the seeded "Default" account, the currency symbol and the amount
        // 500.
        assertEquals(app.getString(R.string.msg_debit_amount, "Default", app.getCurrencyValue(), "500"),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // After posting, the reminder service starts RefreshReminders, which is also run by hand
        // here.
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(RefreshReminders.class.getName(), refresh.getComponent().getClassName());
        Robolectric.buildService(RefreshReminders.class, refresh).create().startCommand(0, 1);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The wait ends once REFRESH_DATA_ACTION is the latest broadcast, or after about two
        // seconds.
        for (int i = 0; i < 100 && !"REFRESH_DATA_ACTION".equals(broadcasts.get(broadcasts.size() - 1).getAction()); i++) {
            AppTestSupport.idleFor(20);
        }

        DataHolder rows = db.read("SELECT * FROM tbl_transaction ORDER BY transaction_date");
        // Ordering by date puts the original row first. Its recurring_type drops to "0", and the
        // new occurrence carries "5", so the recurrence moves to the newest row.
        assertEquals(2, rows.getRow().size());
        assertEquals("0", rows.getRow().get(0).get("recurring_type"));
        assertEquals("5", rows.getRow().get(1).get("recurring_type"));
        // Occurrences fall whole months after the first one, at midnight.
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(Long.parseLong(rows.getRow().get(0).get("transaction_date")));
        // The sum of hour and minute is zero only when both are zero, that is, at midnight.
        assertEquals(0, due.get(Calendar.HOUR_OF_DAY) + due.get(Calendar.MINUTE));
        due.add(Calendar.MONTH, 1);
        assertEquals(String.valueOf(due.getTimeInMillis()), rows.getRow().get(1).get("transaction_date"));
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(next);
        due.setTimeInMillis(Long.parseLong(rows.getRow().get(0).get("transaction_date")));
        // The next alarm falls two months after the original. For a row at midnight a month ago,
        // the new occurrence is this month, and the alarm comes one month later.
        due.add(Calendar.MONTH, 2);
        assertEquals(due.getTimeInMillis(), next.getTriggerAtMs());
        // The alarm fires a broadcast, which loops back to the receiver for the next occurrence.
        assertTrue(shadowOf(next.operation).isBroadcastIntent());
    }

    /** A refresh arms each recurring row, one due today and one months ahead, with its id, then stops. */
    @Test
    public void refreshArmsEachRecurringRowWithItsIdThenStops() throws Exception {
        // This monthly row is dated three months ahead, so it must be armed for its own date
        // rather than one period later.
        Calendar ahead = Calendar.getInstance();
        ahead.setTimeInMillis(AppTestSupport.midnightDaysAgo(0));
        ahead.add(Calendar.MONTH, 3);
        // The daily row is due at today's midnight, so it is expected to be armed for tomorrow's
        // midnight, midnightDaysAgo(-1).
        ContentValues daily = AppTestSupport.transactionRow("is_expense", "31", "", "1", "5", AppTestSupport.midnightDaysAgo(0));
        daily.put("recurring_type", "1");
        String dailyId = String.valueOf(db.addRowIntoTable("tbl_transaction", daily));
        ContentValues monthly = AppTestSupport.transactionRow("is_expense", "31", "", "1", "500", ahead.getTimeInMillis());
        monthly.put("recurring_type", "5");
        String monthlyId = String.valueOf(db.addRowIntoTable("tbl_transaction", monthly));

        RefreshReminders service = Robolectric.buildService(RefreshReminders.class, new Intent(app, RefreshReminders.class)).create().startCommand(0, 1).get();
        // Waits up to about two seconds for the service to call stopSelf.
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            AppTestSupport.idleFor(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());

        Map<String, Long> expected = new HashMap<>();
        expected.put(dailyId, AppTestSupport.midnightDaysAgo(-1));
        expected.put(monthlyId, ahead.getTimeInMillis());
        Map<String, Long> armed = new HashMap<>();
        // Alarms are keyed by the transaction id in each saved intent, so any alarm for another
        // id, or any wrong trigger time, fails the map comparison.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            armed.put(shadowOf(alarm.operation).getSavedIntent().getStringExtra(app.getString(R.string.int_transaction_id)), alarm.getTriggerAtMs());
        }
        assertEquals(expected, armed);
    }
}
