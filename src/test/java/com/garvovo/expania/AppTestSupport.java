package com.garvovo.expania;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.CommonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small shared steps of the tests: the app and its user, the main looper, screens, dialogs, views and rows. */
public final class AppTestSupport {

    private static int mobiles;

    private AppTestSupport() {
    }

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Saves a login as the app does after a successful login (no passcode). */
    public static void loginAs(String userId) {
        MyApplication app = app();
        app.mEditor.putBoolean(app.getString(R.string.sp_is_login), true)
                .putString(app.getString(R.string.sp_user_id), userId).commit();
    }

    /** Marks the privacy dialog as seen, so home opens without it. */
    public static void skipPrivacyDialog() {
        app().mEditor.putBoolean(app().getString(R.string.sp_is_privacy_dialog), false).commit();
    }

    /** Seeds the user's account types, categories and account as RegisterFragment.addDefaultCategories does. */
    public static void seedNewUser(String userId) {
        MySQLiteHelper db = app().getDataBase();
        db.insertDefaultAccountTypes(app(), userId);
        db.insertDefaultCategories(app(), userId);
        db.insertDefaultSubCategories();
        db.insertDefaultAccount(userId);
    }

    /** A new user's first home screen: logged in as user 7 and seeded. */
    public static HomeActivity newUserHome() {
        loginAs("7");
        seedNewUser("7");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** A ten-digit mobile number not used before in this run. */
    public static String newMobile() {
        return "9" + String.format("%09d", (System.nanoTime() / 1000 + mobiles++) % 1000000000L);
    }

    /** Registers Ravi Shah on the stand-in server; returns the new user's id. */
    public static String registerOnServer(String mobile, String country, String password) {
        CommonParser answer = new WebMethod(app()).callRegisterAPI("Ravi", "Shah", "", password, mobile, country, new CommonParser());
        assertEquals("true", answer.getWs_status());
        return answer.getUser_detail().getUser_id();
    }

    /** Runs the main looper's due work, letting background threads post to it for up to ms. */
    public static void idleFor(long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < until);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ms for the activity to start another screen; null if none. */
    public static Intent nextStarted(Activity activity, long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }

    /** Starts the screen the intent names, after checking that it names type. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Checks that the screen finished and hands its result to the screen that opened it, as the system would. */
    public static void returnTo(Activity opener, Intent opened, Activity screen) throws InterruptedException {
        assertTrue(screen.isFinishing());
        shadowOf(opener).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(20);
    }

    /** The fragment shown in the activity's content frame. */
    public static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog (AppAlertDialog's layout); null if it shows none. */
    public static String dialogMessage() {
        Dialog dialog = latestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.dialog_common_textview_msg);
        return message == null ? null : message.getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** The error shown on the field; null if none. */
    public static String error(View root, int id) {
        CharSequence error = ((EditText) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The texts of the visible text views of the tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Measures and lays the view out on a 480 x 1600 screen, so that a list binds its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** The first view of the tree, depth first, that matches; null if none. */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(first(view, type::isInstance));
    }

    /** The first text view of the tree that shows exactly text; null if none. */
    public static View viewWithText(View view, String text) {
        return first(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The list's row that shows text; fails if none does. */
    public static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Midnight of the day the given days before today, as the add-transaction screens date a row. */
    public static long midnightDaysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** A one-off transaction row of the logged-in user as AddTransactionActivity writes it, dated and stamped at date. */
    public static ContentValues transactionRow(String type, String categoryId, String payeeId, String fromAccount, String amount, long date) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("note", "");
        values.put("photo", "");
        values.put("category_id", categoryId);
        values.put("payee_id", payeeId);
        values.put("from_account", fromAccount);
        values.put("to_account", "");
        values.put("account_type", type);
        values.put("recurring_type", "0");
        values.put("is_cleared", "TRUE");
        values.put("user_id", app().getUserID());
        values.put("is_updated", "FALSE");
        values.put("is_deleted", "FALSE");
        values.put("is_sync", "FALSE");
        values.put("s_id", "");
        values.put("repeat_s_id", "");
        values.put("transaction_date", date);
        values.put("insert_date", date);
        values.put("last_sync_time", date);
        return values;
    }

    /** Inserts transactionRow(...); returns the row's id. */
    public static long insertTransaction(String type, String categoryId, String payeeId, String fromAccount, String amount, long date) {
        return app().getDataBase().addRowIntoTable("tbl_transaction", transactionRow(type, categoryId, payeeId, fromAccount, amount, date));
    }

    /** A payee row as AddPayeeActivity writes it (name and category only); returns its id. */
    public static String insertPayee(String name, String categoryId) {
        ContentValues values = new ContentValues();
        values.put("payee_name", name);
        values.put("category_id", categoryId);
        values.put("is_deleted", "FALSE");
        values.put("is_sync", "FALSE");
        return String.valueOf(app().getDataBase().addRowIntoTable("tbl_payee", values));
    }

    /** A cash account row of the logged-in user as AddAccountActivity writes it; returns its id. */
    public static String insertAccount(String name, String balance) {
        ContentValues values = new ContentValues();
        values.put("acc_name", name);
        values.put("balance", balance);
        values.put("is_poisitive_amount", "TRUE");
        values.put("type_name", "Cash");
        values.put("type_icon", "63");
        values.put("acc_color", "#2793C6");
        values.put("is_cleared", "TRUE");
        values.put("user_id", app().getUserID());
        values.put("is_updated", "FALSE");
        values.put("is_deleted", "FALSE");
        values.put("is_sync", "FALSE");
        values.put("s_id", "");
        values.put("insert_date", System.currentTimeMillis());
        values.put("last_sync_time", System.currentTimeMillis());
        return String.valueOf(app().getDataBase().addRowIntoTable("tbl_account", values));
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from a numeric sender with a UCS-2 body. */
    public static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(sender.length());
        pdu.write(0x81);
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        byte[] timestamp = {0x52, 0x30, 0x50, 0x21, 0x43, 0x00, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
