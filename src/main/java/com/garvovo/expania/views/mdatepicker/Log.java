package com.garvovo.expania.views.mdatepicker;

/**
 * Logging helper of the picker package, also used by the sync service.
 */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
