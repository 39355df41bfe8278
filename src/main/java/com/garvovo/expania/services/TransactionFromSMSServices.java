/*
 * Turns a transaction detected in an SMS into a notification. onHandleIntent reads the amount and
 * type extras and builds a message text from the type. It also prepares a PendingIntent that opens
 * HomeActivity with the same amount and type plus a from-SMS flag. On Android O and later it
 * registers the notification channel before building the notification. The notification is posted
 * only when the user is logged in and SMS reading is enabled.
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

import java.util.Random;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class TransactionFromSMSServices extends IntentService {
    //Global Variables
    public int NOTIFICATION_ID = 101;
    /**
     * min and max bound the random notification ID inclusively: nextInt(10000 - 0 + 1) + 0 yields
     * 0 through 10000.
     */
    public int min = 0;
    public int max = 10000;
    /**
     * mStringDescription is only assigned when the type matches one of the three keys, and
     * otherwise keeps whatever value it last held.
     */
    public String mStringAmount = "", mStringType = "", mStringDescription = "";

    public MyApplication myApplication;
    public CommonMethod mCommonMethod;

    public NotificationManager mNotificationManager;

    public TransactionFromSMSServices() {
        super("RepeatTransactionServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The fields are refilled from each handled intent, so values from one SMS are replaced by
        // the next.
        myApplication = (MyApplication) getApplication();
        mCommonMethod = new CommonMethod(getApplicationContext());
        mStringAmount = intent.getStringExtra(getString(R.string.int_sms));
        mStringType = intent.getStringExtra(getString(R.string.int_type_name));
        mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Matching is by substring after trimming, tested in the order income, expense, transfer,
        // so a type containing several keys takes the first matching branch.
        if (mStringType.trim().contains("is_income")) {
            mStringDescription = getString(R.string.msg_found_income, myApplication.getCurrencyValue(), mStringAmount);
        } else if (mStringType.trim().contains("is_expense")) {
            mStringDescription = getString(R.string.msg_found_expense, myApplication.getCurrencyValue(), mStringAmount);
        } else if (mStringType.trim().contains("is_transfer")) {
            mStringDescription = getString(R.string.msg_found_transfer, myApplication.getCurrencyValue(), mStringAmount);
        }

        // The activity receives the raw amount and type rather than the formatted text, and
        // NEW_TASK is required because the activity is started from a service context.
        Intent intent_home = new Intent(getApplicationContext(), HomeActivity.class);
        intent_home.putExtra(getString(R.string.int_from_sms), true);
        intent_home.putExtra(getString(R.string.int_amount), mStringAmount);
        intent_home.putExtra(getString(R.string.int_type_name), mStringType);
        intent_home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Random r = new Random();
        int random = r.nextInt(max - min + 1) + min;
        NOTIFICATION_ID = random;

        // The random ID doubles as the request code. An equal code with an equal intent gets the
        // existing PendingIntent, and FLAG_UPDATE_CURRENT puts this SMS's extras in it.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,
                intent_home, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from API 26. The channel is constructed with default importance and
        // then raised to high before creation, so it is registered as high importance.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel mNotificationChannel = new NotificationChannel(StaticData.CHANNEL_TRANSACTION_SMS, getString(R.string.channel_sms), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.RED);
            mNotificationChannel.setShowBadge(false);
            mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        // Priority, vibration and defaults set here govern behaviour below API 26, while on newer
        // versions the channel settings apply.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, StaticData.CHANNEL_TRANSACTION_SMS)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(mStringDescription)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(mStringDescription))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOngoing(false);

        // The notification is always built, but its content intent is attached and it is posted
        // only when both the login and SMS-reading settings are on.
        if (myApplication.isLogin() && myApplication.isReadSMSOn()) {
            mBuilder.setContentIntent(mPendingIntent);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
