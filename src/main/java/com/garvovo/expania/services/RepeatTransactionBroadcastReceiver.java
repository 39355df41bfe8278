/*
 * Forwards the transaction id carried by a reminder alarm to RepeatTransactionServices, which
 * posts the notification.
 */
package com.garvovo.expania.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garvovo.expania.R;

public class RepeatTransactionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent intent2 = new Intent(context, RepeatTransactionServices.class);
        String sId = intent.getStringExtra(context.getString(R.string.int_transaction_id));
        intent2.putExtra(context.getString(R.string.int_transaction_id), sId);
        // From API 26, an app in the background must use startForegroundService; the service then
        // calls startForeground in its onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent2);
        } else {
            context.startService(intent2);
        }
    }
}
