package com.lanvemex.sendotpandroid.library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class CommonUtils {

    /**
     * Tells the user there is no connection; a dialog needs a live activity, otherwise it is
     * only logged.
     */
    public static void checkNetworkConnection(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle("No Internet Connection")
                    .setMessage("Please turn on mobile data or Wi-Fi to continue")
                    .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            SendOTPLogger.getInstance().log("No internet connection");
        }
    }
}
