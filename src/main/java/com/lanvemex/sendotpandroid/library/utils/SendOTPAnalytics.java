package com.lanvemex.sendotpandroid.library.utils;

import android.content.Context;

/**
 * Usage events are kept local: while enabled they go to the log, never over the network, so
 * SendOTP.initializeApp needs no connection.
 */
public class SendOTPAnalytics {

    private static SendOTPAnalytics instance;

    private boolean enabled;

    public static synchronized SendOTPAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new SendOTPAnalytics();
        }
        return instance;
    }

    public void enableDisable(boolean enabled) {
        this.enabled = enabled;
    }

    public void sendPackages(String packageName) {
        if (enabled) {
            SendOTPLogger.getInstance().log("analytics: app " + packageName);
        }
    }

    /**
     * Only the fact that a key is in use is recorded, not the key.
     */
    public void sendAuth(String apiKey) {
        if (enabled) {
            SendOTPLogger.getInstance().log("analytics: key set (" + apiKey.length() + " chars)");
        }
    }
}
