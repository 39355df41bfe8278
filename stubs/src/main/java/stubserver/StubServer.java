// Stand-in for the app's own server and the OTP service: a small working replacement on the JDK's HTTP server (loopback only) that keeps users, their six tables and photos, and OTP codes (printed to the log), in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints (POST, form-encoded or multipart; answers are JSON shaped like the app's parsers):
 * login, register, send_otp, verify_otp, resend_otp, forgot_password, change_password_mobile,
 * change_password, update_profile, delete_account, update_premium_status, sync_data, sync_images;
 * the OTP library's otp/initiate, otp/verify, otp/resend; GET files/&lt;user&gt;/{photos|profile}/&lt;name&gt;.
 */
public final class StubServer {

    static final String[] TABLES = {"tbl_account_type", "tbl_account", "tbl_budget", "tbl_category", "tbl_payee", "tbl_transaction"};
    private static final Map<String, Set<String>> NUMBER_COLUMNS = new HashMap<>();

    static {
        String[] keys = {"account_type_id", "account_id", "budget_id,amount", "category_id", "payee_id", "transaction_id,transaction_date"};
        for (int i = 0; i < TABLES.length; i++) {
            Set<String> columns = new HashSet<>(Arrays.asList(keys[i].split(",")));
            columns.add("insert_date");
            columns.add("last_sync_time");
            NUMBER_COLUMNS.put(TABLES[i], columns);
        }
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static int nextUserId;
    private static long nextSid;
    private static final List<User> users = new ArrayList<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final Set<String> verified = new HashSet<>();

    static class User {
        String user_id, first_name = "", last_name = "", email = "", password = "", mobile = "", country_code = "";
        String picture = "", status = "0", date = "";
        List<String> photos = new ArrayList<>();
        Map<String, List<JsonObject>> rows = new LinkedHashMap<>();
    }

    private StubServer() {
    }

    /**
     * Starts on 127.0.0.1 with no users, files or OTPs. Returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        nextUserId = 1;
        nextSid = 1;
        users.clear();
        files.clear();
        otps.clear();
        verified.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The code last sent to a number (country code + mobile), or null; the same code is printed
     * to the log.
     */
    public static synchronized String otpFor(String number) {
        return otps.get(number);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/")) {
                synchronized (StubServer.class) {
                    body = files.get(path.substring(6));
                }
                status = body == null ? 404 : 200;
                type = "application/octet-stream";
                if (body == null) {
                    body = new byte[0];
                }
            } else {
                Map<String, String> params = new HashMap<>();
                List<Upload> uploads = new ArrayList<>();
                readParams(exchange, params, uploads);
                JsonObject answer;
                synchronized (StubServer.class) {
                    answer = answer(path, params, uploads, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                }
                status = answer == null ? 404 : 200;
                if (answer == null) {
                    answer = result(false, "Unknown endpoint " + path);
                }
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(result(false, "Server error")).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String path, Map<String, String> p, List<Upload> uploads, String base) {
        switch (path) {
            case "login":
                return login(p, base);
            case "register":
                return register(p, base);
            case "send_otp":
            case "resend_otp":
            case "otp/initiate":
            case "otp/resend":
                return sendOtp(path, p);
            case "verify_otp":
            case "otp/verify":
                return verifyOtp(path, p);
            case "forgot_password":
                return forgotPassword(p);
            case "change_password_mobile":
                return changePasswordWithMobile(p);
            case "change_password":
                return changePassword(p);
            case "update_profile":
                return updateProfile(p, uploads, base);
            case "delete_account":
                return deleteAccount(p);
            case "update_premium_status":
                return updatePremiumStatus(p, base);
            case "sync_data":
                return syncData(p, base);
            case "sync_images":
                return syncImages(p, uploads, base);
            default:
                return null;
        }
    }

    private static JsonObject login(Map<String, String> p, String base) {
        String mobile = param(p, "mobile");
        User user = mobile.isEmpty() ? findByEmail(param(p, "email")) : findByMobile(param(p, "country_code"), mobile);
        if (user == null || !user.password.equals(param(p, "password"))) {
            return result(false, mobile.isEmpty() ? "Invalid email or password" : "Invalid mobile number or password");
        }
        return fullSet(user, "Login successfully", base);
    }

    private static JsonObject register(Map<String, String> p, String base) {
        String mobile = param(p, "mobile");
        String countryCode = param(p, "country_code");
        String email = param(p, "email");
        if (mobile.isEmpty() || param(p, "password").isEmpty()) {
            return result(false, "Mobile number and password are required");
        }
        if (findByMobile(countryCode, mobile) != null) {
            return result(false, "This mobile number is already registered");
        }
        if (findByEmail(email) != null) {
            return result(false, "This email is already registered");
        }
        User user = new User();
        user.user_id = String.valueOf(nextUserId++);
        user.first_name = param(p, "first_name");
        user.last_name = param(p, "last_name");
        user.email = email;
        user.password = param(p, "password");
        user.mobile = mobile;
        user.country_code = countryCode;
        users.add(user);
        JsonObject answer = result(true, "Registered successfully");
        answer.add("user_detail", userDetail(user, base));
        return answer;
    }

    private static JsonObject sendOtp(String path, Map<String, String> p) {
        String number = param(p, "mobile");
        if (number.isEmpty() || (path.startsWith("otp/") && param(p, "authkey").isEmpty())) {
            return otpResult(false, number.isEmpty() ? "Mobile number is required" : "Missing authkey");
        }
        newOtp(number, param(p, "otp_length").isEmpty() ? 4 : Integer.parseInt(param(p, "otp_length")));
        return otpResult(true, path.contains("resend") ? "OTP resent successfully" : "OTP sent successfully");
    }

    private static JsonObject verifyOtp(String path, Map<String, String> p) {
        String number = param(p, "mobile");
        if (path.startsWith("otp/") && param(p, "authkey").isEmpty()) {
            return otpResult(false, "Missing authkey");
        }
        String code = otps.get(number);
        if (code == null) {
            return otpResult(false, verified.contains(number) ? "Mobile no. already verified" : "No OTP was sent to this number");
        }
        if (!code.equals(param(p, "otp"))) {
            return otpResult(false, "OTP not match");
        }
        otps.remove(number);
        verified.add(number);
        return otpResult(true, "OTP verified successfully");
    }

    private static JsonObject forgotPassword(Map<String, String> p) {
        User user = findByMobileAnyCountry(param(p, "mobile"));
        if (user == null) {
            return result(false, "No account found for this mobile number");
        }
        newOtp(user.country_code + user.mobile, 4);
        return result(true, "An OTP has been sent to your mobile number");
    }

    private static JsonObject changePasswordWithMobile(Map<String, String> p) {
        User user = findByMobileAnyCountry(param(p, "mobile"));
        if (user == null) {
            return result(false, "No account found for this mobile number");
        }
        if (param(p, "new_password").isEmpty()) {
            return result(false, "Password is required");
        }
        user.password = param(p, "new_password");
        return result(true, "Password changed successfully");
    }

    private static JsonObject changePassword(Map<String, String> p) {
        User user = findById(param(p, "user_id"));
        if (user == null) {
            return result(false, "User not found");
        }
        if (!user.password.equals(param(p, "old_password"))) {
            return result(false, "Old password is incorrect");
        }
        if (param(p, "new_password").isEmpty()) {
            return result(false, "Password is required");
        }
        user.password = param(p, "new_password");
        return result(true, "Password changed successfully");
    }

    private static JsonObject updateProfile(Map<String, String> p, List<Upload> uploads, String base) {
        User user = findById(param(p, "user_id"));
        if (user == null) {
            return result(false, "User not found");
        }
        String mobile = param(p, "mobile");
        String countryCode = param(p, "country_code");
        String email = param(p, "email");
        User other = mobile.isEmpty() ? null : findByMobile(countryCode, mobile);
        if (other != null && other != user) {
            return result(false, "This mobile number is already registered");
        }
        other = findByEmail(email);
        if (other != null && other != user) {
            return result(false, "This email is already registered");
        }
        user.first_name = param(p, "first_name");
        user.last_name = param(p, "last_name");
        user.email = email;
        if (!mobile.isEmpty()) {
            user.mobile = mobile;
            user.country_code = countryCode;
        }
        if ("1".equals(param(p, "update_picture"))) {
            for (Upload upload : uploads) {
                files.remove(user.user_id + "/profile/" + user.picture);
                int dot = upload.filename.lastIndexOf('.');
                user.picture = "profile_" + System.currentTimeMillis() + (dot > 0 ? upload.filename.substring(dot) : ".png");
                files.put(user.user_id + "/profile/" + user.picture, upload.data);
            }
        }
        JsonObject answer = result(true, "Profile updated successfully");
        answer.add("user_detail", userDetail(user, base));
        return answer;
    }

    private static JsonObject deleteAccount(Map<String, String> p) {
        User user = findById(param(p, "user_id"));
        if (user == null) {
            return result(false, "User not found");
        }
        users.remove(user);
        files.keySet().removeIf(key -> key.startsWith(user.user_id + "/"));
        return result(true, "Account deleted successfully");
    }

    private static JsonObject updatePremiumStatus(Map<String, String> p, String base) {
        User user = findById(param(p, "user_id"));
        if (user == null) {
            return result(false, "User not found");
        }
        user.status = param(p, "status");
        user.date = param(p, "date").isEmpty() ? String.valueOf(System.currentTimeMillis()) : param(p, "date");
        JsonObject answer = result(true, "Premium status updated");
        answer.add("user_detail", userDetail(user, base));
        return answer;
    }

    /**
     * Rows without an s_id are added with a new one; rows with one replace the stored row of that
     * s_id. Deleted rows stay, marked by their is_deleted.
     */
    private static JsonObject syncData(Map<String, String> p, String base) {
        User user = findById(param(p, "user_id"));
        if (user == null) {
            return result(false, "User not found");
        }
        for (String table : TABLES) {
            String json = param(p, table);
            if (json.trim().isEmpty()) {
                continue;
            }
            List<JsonObject> stored = user.rows.computeIfAbsent(table, k -> new ArrayList<>());
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                row.remove("rowid");
                row.addProperty("user_id", user.user_id);
                row.addProperty("is_sync", "TRUE");
                String sid = text(row.get("s_id"));
                int index = -1;
                if (sid.isEmpty()) {
                    row.addProperty("s_id", String.valueOf(nextSid++));
                } else {
                    for (int i = 0; i < stored.size() && index < 0; i++) {
                        if (sid.equals(text(stored.get(i).get("s_id")))) {
                            index = i;
                        }
                    }
                }
                if (index >= 0) {
                    stored.set(index, row);
                } else {
                    stored.add(row);
                }
            }
        }
        return fullSet(user, "Data synced successfully", base);
    }

    private static JsonObject syncImages(Map<String, String> p, List<Upload> uploads, String base) {
        User user = findById(param(p, "user_id"));
        if (user == null) {
            return result(false, "User not found");
        }
        for (Upload upload : uploads) {
            files.put(user.user_id + "/photos/" + upload.filename, upload.data);
            if (!user.photos.contains(upload.filename)) {
                user.photos.add(upload.filename);
            }
        }
        JsonObject answer = result(true, "Images synced successfully");
        answer.add("image_data", imageData(user, base));
        return answer;
    }

    private static JsonObject fullSet(User user, String message, String base) {
        JsonObject answer = result(true, message);
        answer.add("user_detail", userDetail(user, base));
        JsonObject version = new JsonObject();
        version.addProperty("version_no_android", "0");
        version.addProperty("if_forcefully_update_android", "No");
        version.addProperty("message_android", "");
        answer.add("tbl_version", version);
        for (String table : TABLES) {
            JsonArray rows = new JsonArray();
            for (JsonObject stored : user.rows.getOrDefault(table, Collections.emptyList())) {
                JsonObject row = stored.deepCopy();
                for (String column : NUMBER_COLUMNS.get(table)) {
                    row.addProperty(column, number(text(row.get(column))));
                }
                rows.add(row);
            }
            answer.add(table, rows);
        }
        answer.add("image_data", imageData(user, base));
        return answer;
    }

    private static JsonArray imageData(User user, String base) {
        JsonArray images = new JsonArray();
        for (String name : user.photos) {
            JsonObject image = new JsonObject();
            String url = base + "files/" + user.user_id + "/photos/" + encode(name);
            image.addProperty("imagename", name);
            image.addProperty("imagepath", url);
            images.add(image);
        }
        return images;
    }

    private static JsonObject userDetail(User user, String base) {
        JsonObject detail = new JsonObject();
        detail.addProperty("user_id", user.user_id);
        detail.addProperty("first_name", user.first_name);
        detail.addProperty("last_name", user.last_name);
        detail.addProperty("email", user.email);
        detail.addProperty("user_image", user.picture.isEmpty() ? "" : base + "files/" + user.user_id + "/profile/" + encode(user.picture));
        detail.addProperty("status", user.status);
        detail.addProperty("date", user.date);
        return detail;
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ws_status", ok ? "true" : "false");
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject otpResult(boolean ok, String message) {
        JsonObject answer = result(ok, message);
        answer.addProperty("type", ok ? "success" : "error");
        return answer;
    }

    private static void newOtp(String number, int length) {
        StringBuilder code = new StringBuilder();
        code.append(1 + RANDOM.nextInt(9));
        while (code.length() < length) {
            code.append(RANDOM.nextInt(10));
        }
        otps.put(number, code.toString());
        System.out.println("OTP for " + number + ": " + code);
    }

    private static User findById(String id) {
        for (User user : users) {
            if (user.user_id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    private static User findByMobile(String countryCode, String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile) && user.country_code.equals(countryCode)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The forgot-password calls send the number without its country code; a user whose full
     * number was just verified by OTP wins.
     */
    private static User findByMobileAnyCountry(String mobile) {
        User found = null;
        for (User user : users) {
            if (!mobile.isEmpty() && user.mobile.equals(mobile) && (found == null || verified.contains(user.country_code + user.mobile))) {
                found = user;
            }
        }
        return found;
    }

    private static User findByEmail(String email) {
        for (User user : users) {
            if (!email.isEmpty() && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static String param(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value.trim();
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
    }

    private static long number(String value) {
        try {
            return new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String encode(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Request bodies.

    static class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private static void readParams(HttpExchange exchange, Map<String, String> params, List<Upload> uploads) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, boundary.group(1), params, uploads);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Upload> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                uploads.add(new Upload(filename, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher matcher = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
