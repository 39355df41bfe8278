package com.garvovo.expania.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.garvovo.expania.R;
import com.garvovo.expania.parsers.CommonParser;
import com.garvovo.expania.parsers.SyncDataParser;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blocking calls to the app's server at R.string.web_base_url; run them off the main thread.
 * Each call resets isNetError and isError, then sets isNetError when the server can't be reached
 * and isError when it answers with a non-2xx status or a body that isn't the expected JSON. On
 * either error the parser passed in is returned unchanged.
 */
public class WebMethod {

    private static final String TAG = "WebMethod";

    public boolean isNetError;
    public boolean isError;

    private final Context mContext;
    private final Gson mGson = new Gson();

    public WebMethod(Context context) {
        mContext = context;
    }

    public SyncDataParser callLoginAPI(String mobile, String countryCode, String email, String password, SyncDataParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("country_code", countryCode);
        params.put("email", email);
        params.put("password", password);
        return call("login", params, null, parser, SyncDataParser.class);
    }

    public CommonParser callRegisterAPI(String firstName, String lastName, String email, String password, String mobile, String countryCode, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("email", email);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("country_code", countryCode);
        return call("register", params, null, parser, CommonParser.class);
    }

    /**
     * mobile is the country code followed by the number, e.g. "919876543210".
     */
    public CommonParser senOTP(String mobile, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        return call("send_otp", params, null, parser, CommonParser.class);
    }

    public CommonParser resendOTP(String mobile, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        return call("resend_otp", params, null, parser, CommonParser.class);
    }

    public CommonParser verifyOTP(String mobile, String otp, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("otp", otp);
        return call("verify_otp", params, null, parser, CommonParser.class);
    }

    public CommonParser callForgotPasswordAPI(String mobile, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        return call("forgot_password", params, null, parser, CommonParser.class);
    }

    public CommonParser callChangePasswordWithMobileAPI(String mobile, String newPassword, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("new_password", newPassword);
        return call("change_password_mobile", params, null, parser, CommonParser.class);
    }

    public CommonParser callChangePasswordAPI(String userId, String oldPassword, String newPassword, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        return call("change_password", params, null, parser, CommonParser.class);
    }

    /**
     * The file at picturePath is uploaded only when updatePicture is "1" and the file exists.
     */
    public CommonParser callUpdateProfileAPI(String userId, String firstName, String lastName, String countryCode, String mobile, String email, String updatePicture, String picturePath, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("country_code", countryCode);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("update_picture", updatePicture);
        Map<String, File> files = new LinkedHashMap<>();
        if ("1".equals(updatePicture) && picturePath != null && new File(picturePath).isFile()) {
            files.put("user_image", new File(picturePath));
        }
        return call("update_profile", params, files, parser, CommonParser.class);
    }

    public CommonParser callDeleteAccountApi(String userId, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        return call("delete_account", params, null, parser, CommonParser.class);
    }

    public CommonParser callUpdatePremiumStatusAPI(String userId, String status, String orderId, String date, CommonParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("status", status);
        params.put("order_id", orderId);
        params.put("date", date);
        return call("update_premium_status", params, null, parser, CommonParser.class);
    }

    /**
     * Each table is a JSON array of rows keyed by column name. The answer holds the user's full
     * set of rows.
     */
    public SyncDataParser callSyncDataAPI(String userId, String accountTypes, String accounts, String budgets, String categories, String payees, String transactions, SyncDataParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("tbl_account_type", accountTypes);
        params.put("tbl_account", accounts);
        params.put("tbl_budget", budgets);
        params.put("tbl_category", categories);
        params.put("tbl_payee", payees);
        params.put("tbl_transaction", transactions);
        return call("sync_data", params, null, parser, SyncDataParser.class);
    }

    /**
     * Uploads the files that exist among paths; the answer's image_data lists every photo the
     * server holds for the user.
     */
    public SyncDataParser callSyncImageDataAPI(String userId, ArrayList<String> paths, SyncDataParser parser) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        Map<String, File> files = new LinkedHashMap<>();
        int i = 0;
        for (String path : paths) {
            File file = new File(path);
            if (file.isFile()) {
                files.put("image_" + (i++), file);
            }
        }
        return call("sync_images", params, files, parser, SyncDataParser.class);
    }

    private <T> T call(String endpoint, Map<String, String> params, Map<String, File> files, T parser, Class<T> type) {
        isNetError = false;
        isError = false;
        if (!isNetworkAvailable()) {
            isNetError = true;
            return parser;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mContext.getString(R.string.web_base_url) + endpoint).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (files == null) {
                writeForm(connection, params);
            } else {
                writeMultipart(connection, params, files);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                Log.e(TAG, endpoint + " answered HTTP " + code);
                isError = true;
                return parser;
            }
            String body = read(connection.getInputStream());
            T result = mGson.fromJson(body, type);
            if (result == null) {
                isError = true;
                return parser;
            }
            return result;
        } catch (IOException e) {
            Log.e(TAG, endpoint + ": " + e);
            isNetError = true;
        } catch (RuntimeException e) {
            Log.e(TAG, endpoint + ": " + e);
            isError = true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return parser;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void writeForm(HttpURLConnection connection, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        byte[] bytes = form.toString().getBytes(StandardCharsets.UTF_8);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        connection.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
    }

    private void writeMultipart(HttpURLConnection connection, Map<String, String> params, Map<String, File> files) throws IOException {
        String boundary = "----expania" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setChunkedStreamingMode(0);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write((entry.getValue() == null ? "" : entry.getValue()).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            byte[] buffer = new byte[8192];
            for (Map.Entry<String, File> entry : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + entry.getValue().getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(entry.getValue())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
