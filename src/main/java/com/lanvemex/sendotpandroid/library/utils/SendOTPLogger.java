/*
 * Writes the library's messages to Android's log under the tag SendOTP: info level for plain
 * messages, error level with stack trace for exceptions, through one lazily created instance.
 */
package com.lanvemex.sendotpandroid.library.utils;

import android.util.Log;

public class SendOTPLogger {

    private static final String TAG = "SendOTP";
    private static SendOTPLogger instance;

    public static synchronized SendOTPLogger getInstance() {
        if (instance == null) {
            instance = new SendOTPLogger();
        }
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void exceptionLogger(Exception e) {
        // A null exception message is logged as the text "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
