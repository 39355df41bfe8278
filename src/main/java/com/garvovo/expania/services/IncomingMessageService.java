/*
 * Keeps an IncomingMessageReceiver registered for SMS_RECEIVED broadcasts only while this service
 * is alive: onCreate registers it and onDestroy unregisters the same instance. Because onBind
 * returns null, clients cannot bind, so the service runs only when started.
 */
package com.garvovo.expania.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class IncomingMessageService extends Service {

    private IncomingMessageReceiver mSMSreceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        mSMSreceiver = new IncomingMessageReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(mSMSreceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mSMSreceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
