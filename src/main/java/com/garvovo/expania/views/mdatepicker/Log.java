package com.garvovo.expania.views.mdatepicker;

/**
 * android.util.Log.e for the sync service, which imports it from this package.
 */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
