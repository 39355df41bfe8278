/*
 * Turns a fired reminder into a notification. It loads the transaction by the id passed in and
 * builds a debit, credit or transfer message from account names, the app currency and the amount.
 * Only while the user is logged in does it post that message and start RefreshReminders, which
 * cancels and resets reminder alarms and writes occurrences now due. It calls startForeground at
 * creation when a foreground notification is available. Intents are handled one at a time on the
 * IntentService worker thread, which fills the public fields.
 */
package com.garvovo.expania.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

public class RepeatTransactionServices extends IntentService {
    /**
     * Filled in onHandleIntent for the transaction being handled; the id starts as the empty
     * string.
     */
    public String mStringTransactionId = "";
    public String mStringAmount = "";
    public String mStringRepeatType = "";
    public MySQLiteHelper mySQLiteHelper;
    public MyApplication myApplication;
    public NotificationManager mNotificationManager;
    public DataHolder mDataHolderTransactionDetails;
    public CommonMethod mCommonMethod;

    public RepeatTransactionServices() {
        super("RepeatTransactionServices");
    }

    /**
     * This runs before any intent is handled, because a service started with
     * startForegroundService must enter the foreground soon after starting. When the builder
     * returns null, startForeground is not called.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = StaticData.getNotificationBuilder(this);
        if (notification != null) {
            startForeground(StaticData.CHANNEL_FOREGROUND_ID, notification);
        }
    }

    /**
     * Removes the foreground notification. IntentService destroys the service once its queue of
     * intents is empty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        myApplication = (MyApplication) getApplication();
        mySQLiteHelper = myApplication.getDataBase();
        mCommonMethod = new CommonMethod(getApplicationContext());

        // If reading the extra throws, the id keeps its previous value, initially empty, and the
        // lookup below runs with it.
        try {
            this.mStringTransactionId = intent.getStringExtra(getString(R.string.int_transaction_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDataHolderTransactionDetails = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
        String accountType;
        // No matching row means no notification and no refresh.
        if (mDataHolderTransactionDetails.getRow().size() > 0) {
            accountType = mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE);
            this.mStringAmount = mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_AMOUNT);
            this.mStringRepeatType = mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_RECURRING_TYPE);

            String stringMessage;
            // Expense and income name only the source account; any other type counts as a transfer
            // and names both accounts. Each account lookup is read at its first row, so it needs
            // at least one result.
            if (accountType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                stringMessage = getString(R.string.msg_debit_amount, mySQLiteHelper.getAccountDetails(mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME), myApplication.getCurrencyValue(), mStringAmount);
            } else if (accountType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                stringMessage = getString(R.string.msg_credit_amount, mySQLiteHelper.getAccountDetails(mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME), myApplication.getCurrencyValue(), mStringAmount);
            } else {

                DataHolder dataHolderFromAccountName = mySQLiteHelper.getAccountDetails(mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                DataHolder dataHolderToAccountName = mySQLiteHelper.getAccountDetails(mDataHolderTransactionDetails.getRow().get(0).get(mySQLiteHelper.KEY_TO_ACCOUNT));
                stringMessage = getString(R.string.msg_transfer_amount, myApplication.getCurrencyValue(), mStringAmount, dataHolderFromAccountName.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME), dataHolderToAccountName.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            }
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent localNotificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
            localNotificationIntent.putExtra(getString(R.string.int_from_notification), true);
            localNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // The transaction id as request code keeps each transaction's PendingIntent separate,
            // so the id must parse as an int.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    Integer.parseInt(this.mStringTransactionId),
                    localNotificationIntent, 0);
            // The constructor's default importance is overridden by setImportance, so the channel
            // is created at high importance. Once a channel with this id exists, later calls keep
            // its user-controlled settings and do not change importance or lights.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(StaticData.CHANNEL_TRANSACTION, getString(R.string.channel_transaction), importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            // On API 26 and later, sound, vibration and importance come from the channel. The
            // priority and vibration pattern set here govern older versions.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, StaticData.CHANNEL_TRANSACTION)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .setSmallIcon(R.drawable.icon_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(stringMessage)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(stringMessage))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(false);
            builder.setContentIntent(pendingIntent);
            // The notification id is the transaction id, so a later reminder for the same id
            // replaces the earlier one. RefreshReminders then cancels and resets reminder alarms,
            // writing any occurrences now due.
            if (myApplication.isLogin()) {


                mNotificationManager.notify(Integer.parseInt(this.mStringTransactionId), builder.build());
                Intent intentRefresh = new Intent(getApplicationContext(), RefreshReminders.class);
                startService(intentRefresh);
            }

        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
