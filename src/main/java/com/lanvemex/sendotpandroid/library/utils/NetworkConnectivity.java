/*
 * Answers whether the device has a connected network, and whether that network is mobile, from
 * ConnectivityManager's active network info. The single shared instance holds no state, so each
 * call asks the system afresh.
 */
package com.lanvemex.sendotpandroid.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A null context (the activity is gone) counts as no network.
 */
public class NetworkConnectivity {

    private static NetworkConnectivity instance;

    public static synchronized NetworkConnectivity getInstance() {
        if (instance == null) {
            instance = new NetworkConnectivity();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one not yet connected, gives false.
        return info != null && info.isConnected();
    }

    public boolean isConnectedMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected Wi-Fi network gives false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // The service is fetched through the application context.
        return ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
