/*
 * Sends the OTP requests for the current SendOTP config and turns each service answer into one
 * SendOTPResponseCode for the host's listener. Each step builds the shared form fields with
 * params, then post runs send on a background thread and passes a success flag and message to a
 * lambda that calls report, which moves delivery to the UI thread. A successful initiate also
 * registers one static SMS receiver that reads the code and feeds it back into verify, until
 * destroySmsReceiver releases it. The config is read from the SendOTP singleton at each call, so
 * it must be set before any step runs.
 */
package com.lanvemex.sendotpandroid.library.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.lanvemex.sendotpandroid.library.roots.RetryType;
import com.lanvemex.sendotpandroid.library.roots.SendOTPConfig;
import com.lanvemex.sendotpandroid.library.roots.SendOTPResponseCode;
import com.lanvemex.sendotpandroid.library.utils.OtpHitsPerNumber;
import com.lanvemex.sendotpandroid.library.utils.SendOTPLogger;
import com.lanvemex.sendotpandroid.library.utils.threading.AsyncCallBack;
import com.lanvemex.sendotpandroid.library.utils.threading.CustomThreads;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Talks to the OTP service: POST initiate / verify / resend (form fields authkey, template_id,
 * mobile = country code + number, otp_length, otp, retrytype), each answering
 * {"type":"success"|"error","message":...}. The base URL comes from the system property
 * "sendotp.base.url", else the environment variable SENDOTP_BASE_URL, else
 * http://127.0.0.1:18080/otp/. Outcomes reach the config's listener on the main thread.
 */
class ApiManager {

    private final String apiKey;
    private final String templateKey;
    /**
     * The receiver and the activity it was registered on are kept together, so destroySmsReceiver
     * can unregister from that same activity; both are set and both cleared under the class lock.
     */
    private static BroadcastReceiver smsReceiver;
    private static Activity smsActivity;

    ApiManager(String apiKey, String templateKey) {
        this.apiKey = apiKey;
        this.templateKey = templateKey;
    }

    private static String baseUrl() {
        String url = System.getProperty("sendotp.base.url");
        if (url == null || url.isEmpty()) {
            url = System.getenv("SENDOTP_BASE_URL");
        }
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:18080/otp/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * countHit is true for a send the user asked for, which counts against the config's limit per
     * number; false repeats a send after the connection came back.
     */
    void initiate(boolean countHit) {
        SendOTPConfig config = SendOTP.getInstance().getConfig();
        String number = number(config);
        // hit also counts the send, so it counts even if the request then fails; with otpHits 3,
        // the fourth counted initiate for the same number reports the limit and sends nothing,
        // while countHit false skips the check.
        if (countHit && config.getOtpHits() > 0 && !OtpHitsPerNumber.getInstance(config.getOtpHits()).hit(number)) {
            report(SendOTPResponseCode.MAX_LIMIT_REACHED_FOR_NUMBER, "Too many OTP requests for this number");
            return;
        }
        post("initiate", params(config), (success, message) -> {
            if (success) {
                // The receiver is in place before the listener hears of the send; this lambda runs
                // on the background thread that made the request.
                registerSmsReceiver(this, config);
                report(SendOTPResponseCode.SMS_SUCCESSFUL_SEND_TO_NUMBER, message);
            } else {
                report(SendOTPResponseCode.SERVER_ERROR, message);
            }
        });
    }

    void verify(String otp) {
        Map<String, String> params = params(SendOTP.getInstance().getConfig());
        // The code is added after the common fields, so the body ends with otp.
        params.put("otp", otp);
        post("verify", params, (success, message) -> report(success ? SendOTPResponseCode.OTP_VERIFIED : SendOTPResponseCode.OTP_VERIFICATION_FAILED, message));
    }

    void retry(RetryType retryType) {
        Map<String, String> params = params(SendOTP.getInstance().getConfig());
        // The enum name in lower case, so "voice" or "text".
        params.put("retrytype", retryType.name().toLowerCase(Locale.ROOT));
        post("resend", params, (success, message) -> report(success ? SendOTPResponseCode.SMS_SUCCESSFUL_SEND_TO_NUMBER : SendOTPResponseCode.SERVER_ERROR, message));
    }

    /**
     * No-op when nothing is registered; an IllegalArgumentException from unregistering is only
     * logged and both references are still cleared.
     */
    static synchronized void destroySmsReceiver() {
        if (smsReceiver != null) {
            try {
                smsActivity.unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException e) {
                SendOTPLogger.getInstance().exceptionLogger(e);
            }
            smsReceiver = null;
            smsActivity = null;
        }
    }

    /**
     * Reads the code from an incoming SMS (a run of digits of the configured length, else 4 to
     * 10) and verifies it. The library holds one receiver at a time, so one left by a dropped
     * trigger is released first.
     */
    private static synchronized void registerSmsReceiver(final ApiManager manager, SendOTPConfig config) {
        final Activity activity = config.getAutoVerification();
        // Without an activity there is no auto-read, and initiate still reports the send.
        if (activity == null) {
            return;
        }
        destroySmsReceiver();
        // With otpLength 6 the pattern finds "123456" in "Your code is 123456." but skips a
        // seven-digit run; with length 0 the first standalone run of 4 to 10 digits wins.
        final Pattern pattern = Pattern.compile(config.getOtpLength() > 0 ? "\\b\\d{" + config.getOtpLength() + "}\\b" : "\\b\\d{4,10}\\b");
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each message from the intent is checked on its own; String.valueOf turns a null
                // body into "null", which holds no digits.
                for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    Matcher matcher = pattern.matcher(String.valueOf(sms.getMessageBody()));
                    if (matcher.find()) {
                        // Released first so a later SMS cannot start a second verify; the listener
                        // then gets READ_OTP_SUCCESS with the code before verify posts it.
                        destroySmsReceiver();
                        manager.report(SendOTPResponseCode.READ_OTP_SUCCESS, matcher.group());
                        manager.verify(matcher.group());
                        return;
                    }
                }
            }
        };
        smsActivity = activity;
        activity.registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    /**
     * A new map each call, so verify and retry can add fields; insertion order fixes the order of
     * the form body.
     */
    private Map<String, String> params(SendOTPConfig config) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("authkey", apiKey);
        params.put("template_id", templateKey);
        params.put("mobile", number(config));
        if (config.getOtpLength() > 0) {
            params.put("otp_length", String.valueOf(config.getOtpLength()));
        }
        return params;
    }

    private String number(SendOTPConfig config) {
        // The int country code is joined to the number as text, so 91 and "9876543210" give
        // "919876543210", the same key OtpHitsPerNumber.reset removes.
        return config.getCountryCode() + config.getMobileNumber();
    }

    private void report(final SendOTPResponseCode code, final String message) {
        // The listener is looked up when the UI thread runs this, not when report is called.
        CustomThreads.getInstance().runOnUiThread(() -> SendOTP.getInstance().getConfig().getVerificationCallBack().onSendOtpResponse(code, message));
    }

    private interface Answer {
        void onAnswer(boolean success, String message);
    }

    private void post(final String endpoint, final Map<String, String> params, final Answer answer) {
        CustomThreads.getInstance().runOnBgThreadNewThreadsAsync(new AsyncCallBack() {
            @Override
            public void doInBackground() {
                boolean success = false;
                String message;
                try {
                    // A status of 400 or above makes getInputStream throw IOException, which lands
                    // in the catch below.
                    JSONObject json = new JSONObject(send(endpoint, params));
                    success = "success".equalsIgnoreCase(json.optString("type"));
                    // type is compared ignoring case; with no message the type stands in, so
                    // {"type":"error"} gives message "error".
                    message = json.optString("message", json.optString("type"));
                } catch (IOException | JSONException e) {
                    SendOTPLogger.getInstance().exceptionLogger(e);
                    // Any I/O or parse failure leaves success false, so the caller reports its
                    // failure code.
                    message = "OTP service unavailable";
                }
                answer.onAnswer(success, message);
            }
        }).shutdown();
    }

    private String send(String endpoint, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are URL-encoded as UTF-8 and joined as key=value pairs with '&'.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + endpoint).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The exact body length is sent as Content-Length, so the body is streamed without
            // buffering.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            try (InputStream input = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on success and on any exception thrown above.
            connection.disconnect();
        }
    }
}
