/*
 * Rebuilds every transaction reminder alarm on a background task. It first cancels the alarm for
 * each transaction row. Then, for each row returned for reminders, it writes the recurring
 * occurrences that fell due between the stored date and today and schedules an alarm for the next
 * one. The repeat type stays only on the latest written row, which carries the series forward.
 * When the task ends it broadcasts REFRESH_DATA_ACTION and stops the service. Alarms target
 * RepeatTransactionBroadcastReceiver, with the transaction id as both request code and extra.
 */
package com.garvovo.expania.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class RefreshReminders extends IntentService {

    /**
     * These are assigned on every start, before a task runs, and read from the task's worker
     * thread. AsyncTask.execute queues tasks on one serial executor, so two quick starts rebuild
     * the reminders twice in turn, not at once.
     */
    Context mContext;
    CommonMethod mCommonMethod;
    MySQLiteHelper mySQLiteHelper;
    MyApplication myApplication;

    public RefreshReminders() {
        super("RefreshReminders");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
        mContext = getApplicationContext();
        mCommonMethod = new CommonMethod(mContext);
        myApplication = (MyApplication) getApplication();
        new BackProcessSetRepeatTransaction().execute("");
    }


    /**
     * Sets the fields before starting the task, because the task reads them on a background
     * thread. The task stops the service once it has broadcast. START_STICKY asks the system to
     * recreate the service if it is killed before that; it then passes a null intent, which is
     * never read here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
        mContext = getApplicationContext();
        mCommonMethod = new CommonMethod(mContext);
        myApplication = (MyApplication) getApplication();


        new BackProcessSetRepeatTransaction().execute("");

        return START_STICKY;
    }

    /**
     * Runs the rebuild off the main thread, because it reads and writes the database once per row
     * and occurrence. It then reports back on the main thread.
     */
    public class BackProcessSetRepeatTransaction extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Cancel must come before set. Both build PendingIntents with the same receiver and
            // the transaction id as request code, and extras play no part in matching, so
            // cancelling afterwards would remove the alarms just scheduled.
            cancelAllReminders();
            setAllReminders();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // onPostExecute runs on the main thread, so listeners hear of the change only after
            // every row is processed. stopSelf without an id then ends the service whatever starts
            // it received.
            Intent localBrodIntent = new Intent("REFRESH_DATA_ACTION");
            sendBroadcast(localBrodIntent);
            stopSelf();
            super.onPostExecute(result);
        }
    }

    /**
     * Rebuilds, for every row of the transaction table, a PendingIntent equal to the one
     * setAllReminders registers: the same receiver class and the parsed transaction id as request
     * code. AlarmManager.cancel removes any alarm matching it, or does nothing when none was set.
     * Each id must parse as an int.
     */
    public void cancelAllReminders() {
        DataHolder dataHolder = mySQLiteHelper.read("SELECT * FROM " + mySQLiteHelper.TABLE_TRANSACTION);
        for (int i = 0; i < dataHolder.getRow().size(); i++) {

            String sId = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID);

            Intent intent = new Intent(getBaseContext(), RepeatTransactionBroadcastReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), Integer.parseInt(sId), intent, PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }

    }

    /**
     * For each row, writes one transaction row per occurrence index below the count from
     * getNumberOfDaysFromDate, and sets an alarm at the index equal to that count. Occurrence j is
     * the stored day at midnight plus j periods. Each offset is taken from the stored date, not
     * from the previous occurrence.
     */
    public void setAllReminders() {
        DataHolder dataHolder = mySQLiteHelper.getAllTransactionListForReminder();
        for (int i = 0; i < dataHolder.getRow().size(); i++) {
            String sId = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID);
            String transactionDate = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE);
            String amount = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT);
            String note = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
            String photo = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO);
            String categoryId = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID);
            String payeeId = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID);
            String fromAccount = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT);
            String toAccount = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TO_ACCOUNT);
            String accountType = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE);
            String isCleared = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_CLEARED);
            String repeatSID = "";
            // The series id is copied only when present and non-empty. Otherwise the updated row's
            // KEY_S_ID and every written row's KEY_REPEAT_S_ID get the empty string.
            if (dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_S_ID) != null && !Objects.requireNonNull(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_S_ID)).isEmpty())
                repeatSID = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_S_ID);
            String repeatType = dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_RECURRING_TYPE);

            // For types 1, 2, 5 and 11 a future date gives 0 or less, which counts as 0: the loop
            // runs once and only sets the alarm, at the stored date.
            int numberOfDays = Math.max(0, getNumberOfDaysFromDate(repeatType, Long.parseLong(transactionDate)));

            // Weekly example, type 2, stored 15 days ago: weeksBetween gives 2, so the count is 3.
            // j=0 updates the source row, j=1 inserts a row 7 days on, j=2 inserts one 14 days on
            // that keeps type 2, and j=3 sets an alarm 21 days on, 6 days from now, for that last
            // row.
            for (int j = 0; j <= numberOfDays; j++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(transactionDate));
                // Together these pin the time to 00:00 of the stored day, whichever hour fields
                // Calendar resolves, so every occurrence and alarm lands at local midnight.
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);

                // The j == 1 branches add the same as j times the step, so each type adds j
                // periods. Type 1 adds days, types 2 to 4 add weeks of 1, 2 or 3, types 5 to 10
                // add months of 1 to 6, and type 11 adds years. Adding to DAY_OF_WEEK moves by
                // whole days. Any other type leaves the stored day unchanged.
                if (repeatType.equalsIgnoreCase("1")) {
                    if (j == 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, 1);
                    } else if (j > 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, j);
                    }
                } else if (repeatType.equalsIgnoreCase("2")) {
                    if (j == 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, 7);
                    } else if (j > 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, j * 7);
                    }
                } else if (repeatType.equalsIgnoreCase("3")) {
                    if (j == 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, 14);
                    } else if (j > 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, j * 14);
                    }
                } else if (repeatType.equalsIgnoreCase("4")) {
                    if (j == 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, 21);
                    } else if (j > 1) {
                        calendar.add(Calendar.DAY_OF_WEEK, j * 21);
                    }
                } else if (repeatType.equalsIgnoreCase("5")) {
                    // Calendar clamps to the last day of a shorter month: January 31 plus one
                    // month gives February 28 or 29. Because offsets start from the stored date,
                    // j=2 lands back on March 31.
                    if (j == 1) {
                        calendar.add(Calendar.MONTH, 1);
                    } else if (j > 1) {
                        calendar.add(Calendar.MONTH, j);
                    }

                } else if (repeatType.equalsIgnoreCase("6")) {
                    if (j == 1) {
                        calendar.add(Calendar.MONTH, 2);
                    } else if (j > 1) {
                        calendar.add(Calendar.MONTH, j * 2);
                    }

                } else if (repeatType.equalsIgnoreCase("7")) {
                    if (j == 1) {
                        calendar.add(Calendar.MONTH, 3);
                    } else if (j > 1) {
                        calendar.add(Calendar.MONTH, j * 3);
                    }
                } else if (repeatType.equalsIgnoreCase("8")) {
                    if (j == 1) {
                        calendar.add(Calendar.MONTH, 4);
                    } else if (j > 1) {
                        calendar.add(Calendar.MONTH, j * 4);
                    }
                } else if (repeatType.equalsIgnoreCase("9")) {
                    if (j == 1) {
                        calendar.add(Calendar.MONTH, 5);
                    } else if (j > 1) {
                        calendar.add(Calendar.MONTH, j * 5);
                    }
                } else if (repeatType.equalsIgnoreCase("10")) {

                    if (j == 1) {
                        calendar.add(Calendar.MONTH, 6);
                    } else if (j > 1) {
                        calendar.add(Calendar.MONTH, j * 6);
                    }
                } else if (repeatType.equalsIgnoreCase("11")) {
                    if (j == 1) {
                        calendar.add(Calendar.YEAR, 1);
                    } else if (j > 1) {
                        calendar.add(Calendar.YEAR, j);
                    }
                }

                // Indexes below the count are occurrences already due and become rows. The index
                // equal to the count is the next one and only gets an alarm.
                if (j < numberOfDays) {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put(mySQLiteHelper.KEY_AMOUNT, amount);
                    contentValues.put(mySQLiteHelper.KEY_NOTE, note);
                    contentValues.put(mySQLiteHelper.KEY_PHOTO, photo);
                    contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, categoryId);
                    contentValues.put(mySQLiteHelper.KEY_PAYEE_ID, payeeId);
                    contentValues.put(mySQLiteHelper.KEY_FROM_ACCOUNT, fromAccount);
                    contentValues.put(mySQLiteHelper.KEY_TO_ACCOUNT, toAccount);
                    contentValues.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, accountType);
                    // Only the latest written row keeps the real repeat type. Earlier ones get
                    // "0", leaving a single row of the run that carries it.
                    if (j == numberOfDays - 1) {
                        contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, repeatType);
                    } else {
                        contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, "0");
                    }
                    contentValues.put(mySQLiteHelper.KEY_IS_CLEARED, isCleared);
                    contentValues.put(mySQLiteHelper.KEY_USER_ID, myApplication.getUserID());
                    contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                    // Insert and transaction date are both the occurrence's midnight, not the time
                    // of writing. The last sync time is the current clock.
                    contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, calendar.getTimeInMillis());
                    contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, calendar.getTimeInMillis());
                    contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
                    // j=0 overwrites the source row in place, moving its date to midnight. Later
                    // indexes insert new rows, and sId takes each new row id, so the alarm below
                    // targets the newest row.
                    if (j == 0) {
                        contentValues.put(mySQLiteHelper.KEY_S_ID, repeatSID);
                        contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, repeatSID);
                        mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_TRANSACTION, contentValues, mySQLiteHelper.KEY_TRANSACTION_ID + " = ?", new String[]{String.valueOf(sId)});
                    } else {
                        contentValues.put(mySQLiteHelper.KEY_S_ID, "");
                        contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, repeatSID);
                        sId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));
                    }
                } else if (j == numberOfDays) {
                    // With a count of 0 no row was written, so sId is still the source row and the
                    // alarm is at its stored midnight.
                    final Intent intent = new Intent(mContext, RepeatTransactionBroadcastReceiver.class);
                    if (sId != null && !sId.isEmpty()) {
                        intent.putExtra(mContext.getString(R.string.int_transaction_id), sId);
                        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
                        int alarmID = Integer.parseInt(sId);
                        PendingIntent alarmIntent;
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
                        // with the same request code, so the receiver gets this id rather than an
                        // older one. RTC_WAKEUP wakes the device at that wall-clock time, and a
                        // time already past fires at once.
                        alarmIntent = PendingIntent.getBroadcast(mContext, alarmID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                    }
                }
            }
        }
    }

    /**
     * Returns how many occurrences fall from the stored date through today: the whole periods
     * elapsed between the two local dates, plus one. Multi-period types divide weeks or months by
     * the period; type 3 with 5 weeks gives 5/2 = 2, so 3. Division truncates toward zero, so
     * those types never return below 1, even for future dates.
     */
    private int getNumberOfDaysFromDate(String repeatType, long transactionDate) {

        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(System.currentTimeMillis());
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(transactionDate);

        if (repeatType.equalsIgnoreCase("1")) {
            // Both instants become local dates, so the time of day plays no part. A stored date of
            // yesterday gives 1 day and a return of 2.
            Days numberOfDays = Days.daysBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            return numberOfDays.getDays() + 1;
        } else if (repeatType.equalsIgnoreCase("2")) {
            Weeks numberOfDays = Weeks.weeksBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            return numberOfDays.getWeeks() + 1;
        } else if (repeatType.equalsIgnoreCase("3")) {
            Weeks numberOfDays = Weeks.weeksBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getWeeks() / 2;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("4")) {
            Weeks numberOfDays = Weeks.weeksBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getWeeks() / 3;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("5")) {
            Months numberOfDays = Months.monthsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            return numberOfDays.getMonths() + 1;
        } else if (repeatType.equalsIgnoreCase("6")) {
            Months numberOfDays = Months.monthsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getMonths() / 2;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("7")) {
            Months numberOfDays = Months.monthsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getMonths() / 3;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("8")) {
            Months numberOfDays = Months.monthsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getMonths() / 4;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("9")) {
            Months numberOfDays = Months.monthsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getMonths() / 5;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("10")) {
            Months numberOfDays = Months.monthsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            int days = numberOfDays.getMonths() / 6;
            if (days >= 0)
                return days + 1;
            else
                return 1;
        } else if (repeatType.equalsIgnoreCase("11")) {
            Years numberOfDays = Years.yearsBetween(LocalDate.fromDateFields(endDate.getTime()), LocalDate.now());
            return numberOfDays.getYears() + 1;
        }

        // An unknown repeat type yields 0, so setAllReminders only sets an alarm at the stored
        // day.
        return 0;
    }

}
