/*
 * Sets up process-wide state at launch and then serves as the accessor for persisted user
 * settings. attachBaseContext applies the stored locale before onCreate runs. onCreate opens the
 * preferences file named by sp_file_name, overrides the serif font, creates the database helper,
 * writes the language back, and initializes the OTP library with two values returned by native
 * code. Each getter reopens that same preferences file and reads one key with a fixed default, so
 * it sees values committed elsewhere. changeLanguage switches the locale, stores the chosen label
 * and restarts the calling activity.
 */
package com.garvovo.expania;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.lanvemex.sendotpandroid.library.internal.SendOTP;
import com.garvovo.expania.commons.LanguageManager;
import com.garvovo.expania.commons.TypefaceUtil;
import com.garvovo.expania.database.MySQLiteHelper;

import java.util.Calendar;

public class MyApplication extends Application {

    /**
     * Public shared editor, so other code can queue changes on it and commit them into the same
     * preferences file the getters read.
     */
    public SharedPreferences.Editor mEditor;
    private MySQLiteHelper mySQLiteHelper;
    public SharedPreferences mSharedPreferences;

    static {
        // The static initializer runs when the class loads, before onCreate, so the native methods
        // below are bound by the time onCreate calls them.
        System.loadLibrary("native-lib");
    }

    /**
     * Both values come from the native library and are used only as the arguments to the OTP
     * library initialization at the end of onCreate.
     */
    public native String otpKey();
    public native String otpValue();
    @Override
    public void onCreate() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.apply();

        // A VmPolicy built with no detections or penalties replaces any previous VM policy, so no
        // VM violations are detected or reported.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Swaps the typeface registered as "SERIF" for the bundled font, so views using the serif
        // family draw with it.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/SourceSansPro.ttf");
        mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
        // Reads the stored language, defaulting to the English label, and writes it back
        // synchronously so the key exists after the first launch.
        String languageCode = mSharedPreferences.getString(getString(R.string.sp_language), getString(R.string.lbl_english));
        mEditor.putString(getString(R.string.sp_language), languageCode);
        mEditor.commit();
        // The OTP initialization comes after super.onCreate, so the application is fully created
        // before the library receives it.
        super.onCreate();

        SendOTP.initializeApp(this, otpKey(), otpValue());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so the locale is applied when the context is created;
        // MultiDex.install then loads the secondary dex files before their classes are used.
        super.attachBaseContext(LanguageManager.setLocale(base));
        MultiDex.install(this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored locale after a system configuration change, which would otherwise
        // replace it with the device locale.
        LanguageManager.setLocale(this);
    }

    /**
     * enumLang is a display label, not a code: the English label maps to "en" and any other string
     * maps to "gu"; a null argument throws NullPointerException at equals. The label itself is
     * stored, matching the default in getLanguageCode. Finishing the activity and starting its own
     * intent recreates it, so its views are inflated again under the new locale.
     */
    public void changeLanguage(Activity activity, String enumLang) {
        String codeLanguage;
        if (enumLang.equals(getString(R.string.lbl_english)))
            codeLanguage = "en";
        else
            codeLanguage = "gu";
        LanguageManager.setNewLocale(this, codeLanguage);
        mEditor.putString(getString(R.string.sp_language), enumLang);
        mEditor.commit();
        Intent i = activity.getIntent();
        activity.finish();
        activity.startActivity(i);
    }

    public MySQLiteHelper getDataBase() {
        return mySQLiteHelper;
    }

    public String getUserEmailId() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_user_email), "");
    }

    public String getUserMobile() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_user_mobile), "");
    }

    public String getUserCountry() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // When no country is stored, the getter returns "91" instead of an empty string.
        return mSharedPreferences.getString(getString(R.string.sp_user_country), "91");
    }

    public String getUserFirstName() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_user_f_name), "");
    }

    public String getUserLastName() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_user_l_name), "");
    }

    public String getUserProfilePic() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_user_profile_pic), "");

    }

    public boolean isShowPrivacyPolicy() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // This defaults to true, so it reports that the policy should be shown until a false value
        // is written.
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_privacy_dialog), true);
    }

    public boolean isLogin() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_login), false);
    }

    public boolean isWeeklyBudget() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_weekly_budget), false);
    }

    public boolean isLeftBudget() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_left_budget), false);
    }

    public String getUserID() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_user_id), "");
    }

    public String getLanguageCode() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // Returns the stored label written by onCreate or changeLanguage, not a two-letter code.
        return mSharedPreferences.getString(getString(R.string.sp_language), getString(R.string.lbl_english));
    }

    public String getCurrency() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_currency),
                "\u20B9-Indian Rupee");  // setting it as default INR
    }

    public String getCurrencyValue() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_currency_value),
                "\u20B9");  // setting it as default INR
    }

    public boolean isPasscodeSet() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_passcode_set), false);
    }

    public boolean isFingerLockSet() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_finger_set), false);
    }

    public boolean isAutoSyncOn() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_autosync_on), false);
    }

    public long getLastSync() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // A key that has never been written yields the current time, so elapsed time since the
        // last sync reads as roughly zero.
        return mSharedPreferences.getLong(getString(R.string.sp_last_sync), System.currentTimeMillis());
    }

    public long getLastSyncTime() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getLong(getString(R.string.sp_last_sync_time), System.currentTimeMillis());
    }

    public String getPasscode() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_passcode), "");
    }

    public String getDefaultAccount() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_default_account), "None");
    }

    public int getFirstDayOfWeek() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // Calendar.SUNDAY is 1, the same numbering that Calendar uses for setFirstDayOfWeek.
        return mSharedPreferences.getInt(getString(R.string.sp_first_day_of_week), Calendar.SUNDAY);
    }

    public String getDefaultExpenseCategory() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // Category defaults are ids stored as strings, "31" for expense here and "2" for income in
        // the next getter.
        return mSharedPreferences.getString(getString(R.string.sp_default_expense_category), "31");
    }

    public String getDefaultIncomeCategory() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_default_income_category), "2");
    }

    public boolean isSupportFingerPrint() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_support_fingerprint), false);
    }

    public boolean isFingerPrintOn() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // This defaults to true, unlike the other lock flags, which default to false.
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_fingerprint_on), true);
    }

    public String getDropboxToken() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // The key is the literal "access-token", not a string resource like the other keys.
        return mSharedPreferences.getString("access-token", "");
    }

    public String getDefaultNotificationTime() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // The default is a 12-hour time string, so callers parse it in the "hh:mm a" form.
        return mSharedPreferences.getString(getString(R.string.sp_default_notification_time), "09:00 AM");
    }

    public boolean isReadSMSOn() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_read_sms_on), false);
    }

    public boolean isPurchased() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(getString(R.string.sp_is_purchased), false);
    }

    public String purchasedDate() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        return mSharedPreferences.getString(getString(R.string.sp_purchased_date), "");
    }

    public String isProfileImageUpdate() {
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE);
        // The flag is returned as a string, "0" when unset, not as a boolean.
        return mSharedPreferences.getString(getString(R.string.sp_is_profile_image_update), "0");
    }

}
