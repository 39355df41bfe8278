/*
 * Sends the account, OTP, profile, premium and sync requests to the server, each as a
 * multipart/form-data POST. Each public method builds an ordered field map with form, and
 * optionally a file map, and hands both to call. call checks connectivity, opens the connection,
 * streams the body through writeMultipart and parses the answer with Gson into the class of the
 * parser passed in. isNetError and isError are instance state shared by all calls, so read them
 * right after your own call and don't use one instance from several threads at once.
 */
package com.garvovo.expania.commons;

import android.content.Context;
import android.util.Log;

import com.garvovo.expania.R;
import com.garvovo.expania.parsers.CommonParser;
import com.garvovo.expania.parsers.SyncDataParser;
import com.google.gson.Gson;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

    /**
     * True after the last call when the device was offline, or when an IOException occurred while
     * connecting, writing files or reading the answer.
     */
    public boolean isNetError;
    /**
     * True after the last call when the server gave a non-2xx status, the body parsed to null, or
     * an unchecked error such as malformed JSON occurred.
     */
    public boolean isError;

    private final Context mContext;
    private final Gson mGson = new Gson();

    public WebMethod(Context context) {
        mContext = context;
    }

    public SyncDataParser callLoginAPI(String mobile, String countryCode, String email, String password, SyncDataParser parser) {
        // Unlike most calls here, the answer is parsed into a SyncDataParser.
        return call("login", form("mobile", mobile, "country_code", countryCode, "email", email, "password", password), null, parser);
    }

    public CommonParser callRegisterAPI(String firstName, String lastName, String email, String password, String mobile, String countryCode, CommonParser parser) {
        return call("register", form("first_name", firstName, "last_name", lastName, "email", email, "password", password,
                "mobile", mobile, "country_code", countryCode), null, parser);
    }

    /**
     * mobile is the country code followed by the number, e.g. "919876543210".
     */
    public CommonParser senOTP(String mobile, CommonParser parser) {
        return call("send_otp", form("mobile", mobile), null, parser);
    }

    public CommonParser resendOTP(String mobile, CommonParser parser) {
        return call("resend_otp", form("mobile", mobile), null, parser);
    }

    public CommonParser verifyOTP(String mobile, String otp, CommonParser parser) {
        return call("verify_otp", form("mobile", mobile, "otp", otp), null, parser);
    }

    public CommonParser callForgotPasswordAPI(String mobile, CommonParser parser) {
        return call("forgot_password", form("mobile", mobile), null, parser);
    }

    public CommonParser callChangePasswordWithMobileAPI(String mobile, String newPassword, CommonParser parser) {
        return call("change_password_mobile", form("mobile", mobile, "new_password", newPassword), null, parser);
    }

    public CommonParser callChangePasswordAPI(String userId, String oldPassword, String newPassword, CommonParser parser) {
        return call("change_password", form("user_id", userId, "old_password", oldPassword, "new_password", newPassword), null, parser);
    }

    /**
     * The file at picturePath is uploaded only when updatePicture is "1".
     */
    public CommonParser callUpdateProfileAPI(String userId, String firstName, String lastName, String countryCode, String mobile, String email, String updatePicture, String picturePath, CommonParser parser) {
        Map<String, File> files = new LinkedHashMap<>();
        // Any other value, null included, sends update_picture with no file part.
        if ("1".equals(updatePicture)) {
            // If no file exists at picturePath, opening it fails during the upload, and call
            // reports that as isNetError.
            files.put("user_image", new File(picturePath));
        }
        return call("update_profile", form("user_id", userId, "first_name", firstName, "last_name", lastName, "country_code", countryCode,
                "mobile", mobile, "email", email, "update_picture", updatePicture), files, parser);
    }

    public CommonParser callDeleteAccountApi(String userId, CommonParser parser) {
        return call("delete_account", form("user_id", userId), null, parser);
    }

    public CommonParser callUpdatePremiumStatusAPI(String userId, String status, String orderId, String date, CommonParser parser) {
        return call("update_premium_status", form("user_id", userId, "status", status, "order_id", orderId, "date", date), null, parser);
    }

    /**
     * Each table is a JSON array of rows keyed by column name. The answer holds the user's full
     * set of rows.
     */
    public SyncDataParser callSyncDataAPI(String userId, String accountTypes, String accounts, String budgets, String categories, String payees, String transactions, SyncDataParser parser) {
        return call("sync_data", form("user_id", userId, "tbl_account_type", accountTypes, "tbl_account", accounts, "tbl_budget", budgets,
                "tbl_category", categories, "tbl_payee", payees, "tbl_transaction", transactions), null, parser);
    }

    /**
     * Uploads the files that exist among paths; the answer's image_data lists every photo the
     * server holds for the user.
     */
    public SyncDataParser callSyncImageDataAPI(String userId, ArrayList<String> paths, SyncDataParser parser) {
        Map<String, File> files = new LinkedHashMap<>();
        for (String path : paths) {
            File file = new File(path);
            // Missing paths and directories are skipped rather than failing the whole upload.
            if (file.isFile()) {
                // Part names follow the count of files kept so far, so they stay consecutive: for
                // paths a (missing), b and c, b is sent as image_0 and c as image_1.
                files.put("image_" + files.size(), file);
            }
        }
        return call("sync_images", form("user_id", userId), files, parser);
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. LinkedHashMap keeps the fields in argument order on the wire, and a repeated key
     * keeps its first position with the last value.
     */
    private static Map<String, String> form(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    private <T> T call(String endpoint, Map<String, String> params, Map<String, File> files, T parser) {
        // Resetting first stops flags from an earlier call on this instance from showing through
        // on this one.
        isNetError = false;
        isError = false;
        if (!new CommonMethod(mContext).isOnline(mContext)) {
            isNetError = true;
            return parser;
        }
        HttpURLConnection connection = null;
        try {
            // The endpoint is appended with no separator, so web_base_url has to end with one.
            connection = (HttpURLConnection) new URL(mContext.getString(R.string.web_base_url) + endpoint).openConnection();
            // Waits 15 seconds to connect and 60 seconds for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            writeMultipart(connection, params, files);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                Log.e(TAG, endpoint + " answered HTTP " + code);
                isError = true;
                return parser;
            }
            T result;
            try (InputStream in = connection.getInputStream()) {
                // Gson builds a new object of the parser's runtime class from the body; the passed
                // object only supplies the type, and its fields are not merged in. An empty body
                // makes Gson return null.
                result = (T) mGson.fromJson(IOUtils.toString(in, StandardCharsets.UTF_8), parser.getClass());
            }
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
            // Runs on every exit, including the early error returns, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return parser;
    }

    /**
     * Every call is sent as multipart/form-data; files may be null.
     */
    private void writeMultipart(HttpURLConnection connection, Map<String, String> params, Map<String, File> files) throws IOException {
        // The boundary must not occur inside the body; the millisecond timestamp makes it differ
        // from call to call.
        String boundary = "----expania" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Chunked streaming with the default chunk size sends the body as it is written instead of
        // buffering it, files included, in memory first.
        connection.setChunkedStreamingMode(0);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each text field becomes its own part; a null value is written as the text
                // "null".
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + entry.getValue().getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    // The file's bytes are copied straight into the request stream.
                    try (InputStream in = new FileInputStream(entry.getValue())) {
                        IOUtils.copy(in, out);
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing boundary with trailing dashes marks the end of the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }
}
