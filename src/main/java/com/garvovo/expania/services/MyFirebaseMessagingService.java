/*
 * Turns Firebase Cloud Messaging notification payloads into local notifications. onMessageReceived
 * passes the notification body to sendNotification. sendNotification picks a random number, uses
 * it as both the PendingIntent request code and the channel id, creates that channel on Android
 * 8.0 and later, and posts the notification.
 */
package com.garvovo.expania.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvovo.expania.R;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten with a random value on every sendNotification call; it names the channel, not
     * the id of the posted notification.
     */
    public int NOTIFICATION_ID = 101;
    /**
     * min and max bound the random number inclusively: nextInt(10001) + 0 gives 0..10000.
     */
    public int min = 0;
    public int max = 10000;

    public  Intent mIntent;


    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        // Messages without a notification block, such as data-only messages, are ignored.
        if (notification == null) {
            return;
        }
        sendNotification(notification.getBody());
    }

    private void sendNotification(String msg) {

        // The PendingIntent wraps this empty Intent, which names no target component or action.
        mIntent = new Intent();
        final Random fixID = new Random();
        int number = fixID.nextInt((max - min) + 1) + min;

        int request_code = number;
        NOTIFICATION_ID = request_code;
        PendingIntent activity = PendingIntent.getActivity(this, request_code, mIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On Android 8.0 and later a new channel is created on each call, since its id comes from
        // the random number. Its importance starts at DEFAULT and is raised to HIGH before the
        // channel is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /* Create or update. */
            NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_ID), getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);


            mNotificationManager.createNotificationChannel(channel);
        }


        // setDefaults(-1) turns on every default (sound, vibration and lights). These builder
        // settings, the priority and the vibration pattern govern behaviour before Android 8.0; on
        // later versions the channel's settings decide.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_ID))
                .setDefaults(-1)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(msg)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOngoing(false);

        mBuilder.setContentIntent(activity);
        // Because the id is always 0, each new notification replaces the one this service is still
        // showing instead of stacking beside it.
        mNotificationManager.notify(0, mBuilder.build());
    }

}
