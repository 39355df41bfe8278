/*
 * Carries out the send, verify and resend steps of one OTP request on behalf of SendOTP's trigger.
 * The constructor captures network checking, a weak reference to the configured Activity and an
 * ApiManager built from SendOTP's key and template id, so SendOTP must be initialized and
 * configured before construction. Each public action checks connectivity first and either
 * delegates to ApiManager or reports NO_INTERNET_CONNECTED through the config's verification
 * callback. A Wi-Fi state receiver restarts initiation when Wi-Fi comes up or, after it goes down,
 * falls back to mobile data. stop tears down the SMS receiver and analytics.
 */
package com.lanvemex.sendotpandroid.library.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lanvemex.sendotpandroid.library.listners.CallBackVerification;
import com.lanvemex.sendotpandroid.library.roots.RetryType;
import com.lanvemex.sendotpandroid.library.roots.SendOTPResponseCode;
import com.lanvemex.sendotpandroid.library.utils.CommonUtils;
import com.lanvemex.sendotpandroid.library.utils.NetworkConnectivity;
import com.lanvemex.sendotpandroid.library.utils.SendOTPAnalytics;
import com.lanvemex.sendotpandroid.library.utils.SendOTPLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class VerificationMethod implements CallBackVerification {

    private ApiManager apiManager;


    /**
     * When true, stop unregisters the Wi-Fi receiver and switches Wi-Fi back on; stop clears it
     * first.
     */
    private boolean isOnByAPI;

    private final NetworkConnectivity connectivity;

    /**
     * Weak so the SDK does not keep the Activity alive; get() returns null once the Activity is
     * collected.
     */
    private final WeakReference<Activity> contexts;


    /**
     * Reads the static SEND_OTP_KEY field of the app's generated BuildConfig class by reflection,
     * passing null to get because the field is static; any lookup failure is logged and yields
     * null.
     */
    @Deprecated
    private Object getBuildConfigValue(String packageName) {
        try {
            Class<?> clazz = Class.forName(packageName + ".BuildConfig");
            Field f = clazz.getField("SEND_OTP_KEY");
            Object o = f.get(null);
            return o;
        } catch (ClassNotFoundException e) {
            SendOTPLogger.getInstance().exceptionLogger(e);
        } catch (NoSuchFieldException e) {
            SendOTPLogger.getInstance().exceptionLogger(e);
        } catch (IllegalAccessException e) {
            SendOTPLogger.getInstance().exceptionLogger(e);
        }
        return null;
    }


    public VerificationMethod() {
        connectivity = NetworkConnectivity.getInstance();
        // contexts must be assigned before initApiKey runs, because initApiKey passes
        // contexts.get() to analytics.
        contexts = new WeakReference<>(SendOTP.getInstance().getActivityContext());
        initApiKey();
    }


    @Override
    public void initiate() {
        // Passes true here, unlike the Wi-Fi-enabled path in the receiver, which passes false.
        if (connectivity.isNetworkAvailable(contexts.get())) {
            apiManager.initiate(true);
        } else {
            SendOTP.getInstance().getConfig().getVerificationCallBack().onSendOtpResponse(SendOTPResponseCode.NO_INTERNET_CONNECTED, "NO INTERNET CONNECTION");
        }
    }


    private void initApiKey() {
        String apiKey = SendOTP.getInstance().getApplicationId();
        String templateKey = SendOTP.getInstance().getTemplateId();
        // Repeats the checks done in initializeApp because that method stores the instance before
        // validating, so a failed initialization can leave either id null here.
        if (apiKey == null || templateKey == null) {
            throw new RuntimeException("Please add SendOTP.initializeApp(this, \"ADD_YOUR_KEY_HERE\", \"ADD_YOUR_TEMPLATE_ID_HERE\")");
        } else if (apiKey.length() <= 0) {
            throw new RuntimeException("You missed key please add SendOTP.initializeApp(this, \"ADD_YOUR_KEY_HERE\", \"ADD_YOUR_TEMPLATE_ID_HERE\")");
        } else if (templateKey.length() <= 0) {
            throw new RuntimeException("You missed Template id please add SendOTP.initializeApp(this, \"ADD_YOUR_KEY_HERE\", \"ADD_YOUR_TEMPLATE_ID_HERE\")");
        }
        apiManager = new ApiManager(apiKey, templateKey);
        // Reports the key to analytics once per VerificationMethod, that is, once per setConfig
        // call that passes validation.
        SendOTPAnalytics.getInstance(contexts.get()).sendAuth(apiKey);


    }


    @Override
    public void verify(String otp) {
        // The SMS receiver is torn down before the input is checked, so this happens even when the
        // OTP is empty or null.
        apiManager.destroySmsReceiver();
        if (otp != null && otp.length() > 0) {
            if (connectivity.isNetworkAvailable(contexts.get())) {
                apiManager.verify(otp);
            } else {
                SendOTP.getInstance().getConfig().getVerificationCallBack().onSendOtpResponse(SendOTPResponseCode.NO_INTERNET_CONNECTED, "NO INTERNET CONNECTION");
            }
        } else {
            // Empty and null OTPs both land here as NO_OTP_FOUND without any network check.
            SendOTP.getInstance().getConfig().getVerificationCallBack().onSendOtpResponse(SendOTPResponseCode.NO_OTP_FOUND, "NO OTP FOUND");
        }

    }

    @Override
    public void resend(RetryType retryType) {
        if (retryType == null) {
            throw new RuntimeException("RetryType is Null");
        }
        if (connectivity.isNetworkAvailable(contexts.get())) {
            apiManager.retry(retryType);
        } else {
            SendOTP.getInstance().getConfig().getVerificationCallBack().onSendOtpResponse(SendOTPResponseCode.NO_INTERNET_CONNECTED, "NO INTERNET CONNECTION");
        }


    }


    private final BroadcastReceiver WifiStateChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to WIFI_STATE_UNKNOWN, which the switch ignores along with
            // the enabling and disabling transitions; only ENABLED and DISABLED act.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    if (connectivity.isNetworkAvailable(contexts.get())) {
                        apiManager.initiate(false);
                    }
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    try {
                        // Waits five seconds before checking mobile data; the finally block runs
                        // the fallback whether or not the sleep is interrupted.
                        Thread.sleep(5000L);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    } finally {
                        Log.e("TAG", " wi fi desable now");
                        if (connectivity.isConnectedMobileNetwork(contexts.get())) {
                            Log.e("TAG", " wi fi desable now call mobile data ");
                            // With mobile data up, initiation restarts with true; otherwise
                            // CommonUtils is asked to check the connection against the Activity.
                            apiManager.initiate(true);
                        } else {
                            CommonUtils.checkNetworkConnection(contexts.get());

                        }
                    }


                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    break;
            }
        }
    };


    @Override
    public void onActivityresult(int resultCode, int requestCode, Intent intent) {
    }

    @Override
    public void stop() {
        apiManager.destroySmsReceiver();
        // Analytics is disabled through the application context held by SendOTP, so this step does
        // not depend on the Activity.
        SendOTPAnalytics.getInstance(SendOTP.getInstance().getContext()).enableDisable(false);
        if (isOnByAPI) {
            if (WifiStateChangedReceiver != null) {
                // The flag is cleared before unregistering, so a second stop skips this block.
                isOnByAPI = false;
                contexts.get().unregisterReceiver(WifiStateChangedReceiver);
            }
            WifiManager wm = (WifiManager) contexts.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is turned back on through the application context's WifiManager.
            wm.setWifiEnabled(true);
        }
    }


    public void checkNetworkConnection_1() {

        // Shows nothing when the Activity has been collected or is finishing, since a dialog needs
        // a live window.
        if (contexts.get() != null && !contexts.get().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contexts.get());
            builder.setTitle("No mobile data Connection");
            builder.setMessage("Seems you mobile data connection is OFF. Please turn ON connection to continue");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The negative "Close" button opens the data roaming settings screen in a new task,
            // while the positive "Ok" only dismisses.
            builder.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            contexts.get().startActivity(intent);
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
