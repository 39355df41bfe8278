/*
 * Runs the app's login screen in two modes: password login by email or mobile number, and password
 * reset by OTP sent to a mobile number. Clicks are routed through onClick, which validates the
 * inputs and copies them into the mString* fields. It then starts a BackProcessLogin task named by
 * one of the method-key strings. Each task's onPostExecute reads the parser field the web call
 * filled and chains the next step: login leads to a version check, then RestoreData, then
 * HomeActivity; SendOTP leads to OTPFragment, whose callbacks lead to VerifyOTP and then
 * ChangePassword. RestoreData saves the session to preferences, rewrites the local SQLite tables
 * from the login response, re-arms reminders and downloads any missing photos.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.activities.LoginActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.handler.SingupListener;
import com.garvovo.expania.parsers.CommonParser;
import com.garvovo.expania.parsers.SyncDataParser;
import com.garvovo.expania.parsers.SyncFileDataParser;
import com.garvovo.expania.services.RefreshReminders;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

public class LoginFragment extends Fragment implements View.OnClickListener, SingupListener {

    /**
     * Set by casting the host in onCreateView, so this fragment only works inside LoginActivity;
     * almost every method reaches the web, dialog and preference helpers through it.
     */
    public LoginActivity mActivity;
    public View rootView;
    public MySQLiteHelper mySQLiteHelper;
    private AppCompatButton btnLogin;
    private AppCompatEditText edtUserName, edtMobile, edtPassword;
    private AppCompatTextView tvForgotPassword, tvRegister, tvOR, tvPassowrdNote, mTextViewLabel;
    private CountryCodePicker countryCode;
    private SyncDataParser mSyncParser;
    private CommonParser mCommonParser;

    /**
     * Inputs captured on the UI thread by isCheckValidation, callForgotPassword or sendCode before
     * a task starts; doInBackground reads these copies rather than the widgets.
     */
    private String mStringUsername = "", mStringPassword = "", mStringMobile = "", mStringCountryCode = "";
    private BackProcessLogin mBackProcessLogin;

    /**
     * Task keys, matched case-insensitively both in doInBackground to pick the web call and in
     * onPostExecute to pick the follow-up step.
     */
    private final String mMethodLogin = "Login";
    private final String mMethodForgotPassword = "ForgotPassword";
    private final String mMethodChangePassword = "ChangePassword";
    private final String mMethodSendOTP = "SendOTP";
    private final String mMethodVerifyOTP = "VerifyOTP";
    private final String mMethodResendOTP = "ResendOTP";
    private final String mMethodRestoreData = "RestoreData";

    /**
     * Stays 1 if the package lookup in onCreateView fails, which makes any non-empty server
     * version above 1 trigger the update dialog.
     */
    private int mIntVersion = 1;
    private Dialog mDialogAppUpdate;
    /**
     * True for login mode, false for forgot-password mode; flipped by tvForgotPassword and forced
     * back to true after a successful ChangePassword.
     */
    private boolean isLogin = true;
    Boolean isPasswordVisible = false;

    /**
     * Shared by all tasks: each onPreExecute overwrites it, so a chained task shows its own dialog
     * after the previous one was dismissed.
     */
    private ProgressDialog mProgressDialog;

    public LoginFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        mActivity = (LoginActivity) getActivity();
        mSyncParser = new SyncDataParser();
        mCommonParser = new CommonParser();
        mActivity.setFirebaseScreenLogEvent(EventType.LOGIN_FRAGMENT);

        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        getWidgetReference(rootView);
        registerOnClick();

        try {
            // The installed version code is compared later with the server's version_no_android to
            // decide whether to offer an update.
            mIntVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void getWidgetReference(View view) {
        edtUserName = view.findViewById(R.id.edtUserName);
        edtMobile = view.findViewById(R.id.edtMobile);
        edtPassword = view.findViewById(R.id.edtPassword);
        mTextViewLabel = view.findViewById(R.id.f_login_textview_label);
        btnLogin = view.findViewById(R.id.btnLogin);
        tvForgotPassword = view.findViewById(R.id.tvForgotPassword);
        tvRegister = view.findViewById(R.id.tvRegister);
        countryCode = view.findViewById(R.id.countryCode);
        tvOR = view.findViewById(R.id.tvOR);
        tvPassowrdNote = view.findViewById(R.id.tvPassowrdNote);
    }

    private void registerOnClick() {
        btnLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);


        // Typing in the email field clears the mobile field, and the mobile watcher below does the
        // reverse. Only one login identifier is kept at a time. The clear fires the other watcher
        // with empty text, which its isEmpty check ignores, so the two watchers do not loop.
        edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().isEmpty()) {
                    edtMobile.setText("");
                }
            }
        });

        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (!s.toString().isEmpty()) {
                    edtUserName.setText("");
                }
            }
        });


        // Handles taps on the eye icon only. With a 600 px wide field and a 48 px drawable, an
        // ACTION_UP at x ≥ 552 toggles visibility and is consumed by returning true. Any other
        // touch returns false so normal editing still happens.
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // index 2 is the right-hand compound drawable (the eye icon)
                    if (event.getX() >= (edtPassword.getWidth() - edtPassword.getCompoundDrawables()[2].getBounds().width())) {

                        // Visible mode shows the plain text with the open-eye icon; hidden mode
                        // restores masking and the crossed-eye icon.
                        isPasswordVisible = !isPasswordVisible;
                        if (isPasswordVisible) {
                            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_remove_red_eye_24, 0);
                        } else {
                            edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_visibility_off_24, 0);
                            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Hides the keyboard first for every click, before checking which view was clicked.
        mActivity.HideKeyboard(v);
        if (v == btnLogin) {

            if (isLogin) {
                // Login needs image-read and camera permission first: READ_MEDIA_IMAGES on API 33
                // and above, READ_EXTERNAL_STORAGE below. The RxPermissions request emits true
                // only when every permission requested is granted, and only then does validation
                // and login run.
                new RxPermissions(mActivity).request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        callLogin();
                    } else {
                        mActivity.getAppAlertDialog().showDialog("Permission Require", false);
                    }
                });
            } else {
                // In forgot-password mode the same button sends the OTP instead of logging in.
                callForgotPassword();
            }
        } else if (v == tvForgotPassword) {
            // The forgot-password link is a toggle between the two modes; switchScren then redraws
            // the labels and fields for the new mode.
            isLogin = !isLogin;
            switchScren();

        } else if (v == tvRegister) {
            Fragment mRegisterFragment = new RegisterFragment();
            mActivity.replaceFragment(mRegisterFragment, true);
        }
    }

    /**
     * Forgot-password mode hides the email, password and their helper views, leaving only the
     * country picker and mobile field that sendCode reads.
     */
    private void switchScren() {
        if (isLogin) {
            mTextViewLabel.setText(R.string.lbl_login);
            btnLogin.setText(R.string.lbl_login);
            tvForgotPassword.setText(R.string.lbl_forgot_password);
            edtPassword.setVisibility(View.VISIBLE);
            edtUserName.setVisibility(View.VISIBLE);
            tvOR.setVisibility(View.VISIBLE);
            tvPassowrdNote.setVisibility(View.VISIBLE);
        } else {
            mTextViewLabel.setText(R.string.lbl_forgot_password_);
            btnLogin.setText(R.string.lbl_send);
            tvForgotPassword.setText(R.string.lbl_login_);
            edtPassword.setVisibility(View.GONE);
            edtUserName.setVisibility(View.GONE);
            tvOR.setVisibility(View.GONE);
            tvPassowrdNote.setVisibility(View.GONE);
        }
    }

    private boolean isCheckValidation() {
        mStringUsername = Objects.requireNonNull(edtUserName.getText()).toString().trim();
        mStringPassword = Objects.requireNonNull(edtPassword.getText()).toString().trim();
        mStringMobile = Objects.requireNonNull(edtMobile.getText()).toString().trim();
        mStringCountryCode = Objects.requireNonNull(countryCode.getSelectedCountryCode()).trim();

        if (!mStringMobile.isEmpty()) {

            if (!mStringPassword.isEmpty()) {
                return true;
            } else if (mStringPassword.isEmpty()) {
                edtPassword.setError(getString(R.string.validation_password));
                edtPassword.requestFocus();
            }

        } else if (!mStringUsername.isEmpty()) {
            if (mActivity.getAppAlertDialog().checkValidEmail(mStringUsername, edtUserName)) {
                if (!mStringPassword.isEmpty()) {
                    return true;
                } else if (mStringPassword.isEmpty()) {
                    edtPassword.setError(getString(R.string.validation_password));
                    edtPassword.requestFocus();
                }
            } else {
                edtUserName.setError(mActivity.getString(R.string.validation_email));
                edtUserName.requestFocus();
            }
        } else {
            edtMobile.setError(getString(R.string.validation_mobile_not_valid));
            edtMobile.requestFocus();

        }

        return false;
    }

    private void callLogin() {
        if (isCheckValidation()) {
            mBackProcessLogin = new BackProcessLogin();
            mBackProcessLogin.execute(mMethodLogin);
        }
    }

    /**
     * The mobile number is stored in mStringUsername because ChangePassword later sends that field
     * as the account key. Only numbers longer than 8 characters go on: "123456789" proceeds, while
     * "12345678" silently does nothing.
     */
    private void callForgotPassword() {
        mStringUsername = Objects.requireNonNull(edtMobile.getText()).toString().trim();
        if (!mStringUsername.isEmpty() && mStringUsername.length() > 8) {
            sendCode();
        }
    }

    /**
     * One AsyncTask class serves every web call. params[0] is the method key and VerifyOTP also
     * expects the OTP in params[1]. A new instance is created for every run because an AsyncTask
     * can execute only once.
     */
    public class BackProcessLogin extends AsyncTask<String, Void, String> {

        /**
         * Set in doInBackground and read in onPostExecute, so the routing of results follows the
         * key the task was started with.
         */
        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... params) {

            mCurrentMethod = params[0];

            if (mCurrentMethod.equalsIgnoreCase(mMethodLogin)) {
                // Each call returns the parser it filled and that result replaces the shared
                // field; onPostExecute reads it from there, not from the task's return value.
                mSyncParser = mActivity.getWebMethod().callLoginAPI(mStringMobile, mStringCountryCode, mStringUsername, mStringPassword, mSyncParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodForgotPassword)) {
                mCommonParser = mActivity.getWebMethod().callForgotPasswordAPI(mStringUsername, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodChangePassword)) {
                mCommonParser = mActivity.getWebMethod().callChangePasswordWithMobileAPI(mStringUsername, otpPassword, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSendOTP)) {
                // The OTP calls send the country code joined directly to the number, e.g. "91" +
                // "9876543210" gives "919876543210", with no separator.
                mCommonParser = mActivity.getWebMethod().senOTP(mStringCountryCode + mStringMobile, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodResendOTP)) {
                mCommonParser = mActivity.getWebMethod().resendOTP(mStringCountryCode + mStringMobile, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodVerifyOTP)) {
                String strOTP = params[1];
                mCommonParser = mActivity.getWebMethod().verifyOTP(mStringCountryCode + mStringMobile, strOTP, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodRestoreData)) {
                // RestoreData makes no web call: it runs the preference, SQLite and download work
                // of redirectHomeScreen on this task's worker thread.
                redirectHomeScreen();
            }

            // Always null; results travel through the parser fields and the web method's error
            // flags.
            return null;
        }

        @SuppressLint("SetTextI18n")
        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // The web method's flags are checked before any parser is read. A network error takes
            // precedence over a general error, and either one stops the follow-up steps.
            if (mActivity.getWebMethod().isNetError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);
            } else if (mActivity.getWebMethod().isError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
            } else {
                try {
                    if (mCurrentMethod.equalsIgnoreCase(mMethodLogin)) {
                        if (mSyncParser.getWs_status().equalsIgnoreCase("true")) {
                            // An empty server version skips the update check. Otherwise it is
                            // parsed as a double: installed 12 against "13" shows the update
                            // dialog, while against "12" restoring continues.
                            if (mSyncParser.getTbl_version().getVersion_no_android().isEmpty()) {
                                mBackProcessLogin = new BackProcessLogin();
                                mBackProcessLogin.execute(mMethodRestoreData);
                            } else {
                                if (mIntVersion < Double.parseDouble(mSyncParser.getTbl_version().getVersion_no_android())) {
                                    showUpdateAppDialog(mSyncParser.getTbl_version().getMessage_android(), mSyncParser.getTbl_version().getIs_forcefully_update_android());
                                } else {
                                    mBackProcessLogin = new BackProcessLogin();
                                    mBackProcessLogin.execute(mMethodRestoreData);
                                }
                            }

                        } else {
                            mActivity.getAppAlertDialog().showDialog(mSyncParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodForgotPassword)) {
                        mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodChangePassword)) {
                        // Back to login mode, and this same fragment instance is shown again
                        // without adding to the back stack.
                        isLogin = true;
                        mActivity.replaceFragment(LoginFragment.this, false);
                        mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodSendOTP)) {
                        // On success the full number is passed to OTPFragment as "mobile_no". This
                        // fragment is given to OTPFragment as its listener, so OTPFragment reaches
                        // OnSignupClick and OnOTPResendClick.
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile_no", mStringCountryCode + mStringMobile);
                            OTPFragment mFragment = new OTPFragment(LoginFragment.this);
                            mFragment.setArguments(bundle);
                            mActivity.replaceFragment(mFragment, true);
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodResendOTP)) {
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            Toast.makeText(mActivity, "Resend OTP successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodVerifyOTP)) {
                        // A verified OTP immediately starts ChangePassword, which sends the
                        // otpPassword saved by OnSignupClick.
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            mBackProcessLogin = new BackProcessLogin();
                            mBackProcessLogin.execute(mMethodChangePassword);

                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodRestoreData)) {
                        // After the restore, HomeActivity is started and LoginActivity is
                        // finished, so Back does not return to login.
                        Intent mI = new Intent(mActivity, HomeActivity.class);
                        startActivity(mI);
                        mActivity.finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Parses the backup JSON and replaces the tables in a fixed order. Reminders are cancelled
     * just before the transaction table is replaced, because cancelAllReminders reads the old
     * transaction rows to find their alarms. RefreshReminders is started afterwards to schedule
     * reminders for the new rows. An exception from parsing or cancelling skips every later step.
     */
    public void restoreBackUp(String s) {
        JSONObject obj;
        try {
            obj = new JSONObject(s);

            restoreAllData(obj, mySQLiteHelper.TABLE_ACCOUNT_TYPE);
            restoreAllData(obj, mySQLiteHelper.TABLE_ACCOUNT);
            restoreAllData(obj, mySQLiteHelper.TABLE_BUDGET);
            restoreAllData(obj, mySQLiteHelper.TABLE_CATEGORY);
            restoreAllData(obj, mySQLiteHelper.TABLE_PAYEE);
            cancelAllReminders();
            restoreAllData(obj, mySQLiteHelper.TABLE_TRANSACTION);

            Intent service = new Intent(mActivity, RefreshReminders.class);
            mActivity.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row of the table before reading its array. If the JSON has no array under
     * tableName, getJSONArray throws, the exception is only logged and the table stays empty.
     */
    public void restoreAllData(JSONObject j, String tableName) {
        String clearDBQuery = "DELETE FROM " + tableName;
        mySQLiteHelper.read(clearDBQuery);
        try {
            JSONArray ja = j.getJSONArray(tableName);
            int n = ja.length();
            for (int i = 0; i < n; i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                Iterator<?> it = jo.keys();
                ContentValues values = new ContentValues();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    try {
                        // Every value is stored as its string form via getString, so numbers are
                        // inserted as text. A key whose value cannot be read is skipped while the
                        // rest of the row is still inserted.
                        String val = jo.getString(key);
                        values.put(key, val);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                mySQLiteHelper.insertOrUpdate(tableName, values);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelAllReminders() {
        // Rebuilds each transaction's broadcast PendingIntent with its transaction id as the
        // request code, so it matches the one used when the alarm was set, and cancels it. A
        // missing or non-numeric id makes parseInt throw, which aborts restoreBackUp.
        DataHolder dataHolder = mySQLiteHelper.read("SELECT rowid,* FROM " + mySQLiteHelper.TABLE_TRANSACTION);
        for (int i = 0; i < dataHolder.getRow().size(); i++) {
            LinkedHashMap mapDataHolder = (LinkedHashMap) dataHolder.getRow().get(i);
            String idTransactionTemp = (String) mapDataHolder.get(mySQLiteHelper.KEY_TRANSACTION_ID);
            Intent myIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
            int mIdTransaction = Integer.parseInt(idTransactionTemp);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, mIdTransaction, myIntent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.cancel();
        }
    }

    /**
     * Shows a full-screen update prompt with the server's message. When the force flag equals
     * "Yes" (case-insensitive), the dismiss option is hidden and the dialog cannot be cancelled,
     * leaving the update link as the only action.
     */
    private void showUpdateAppDialog(String strMessage, final String strIsForceUpdate) {
        mDialogAppUpdate = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAppUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAppUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogAppUpdate.setContentView(R.layout.dialog_update_app);
        mDialogAppUpdate.setCancelable(true);
        mDialogAppUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialogAppUpdate.show();

        TextView mTextViewMessage = mDialogAppUpdate.findViewById(R.id.d_update_app_textview_msg);
        TextView mTextViewUpdate = mDialogAppUpdate.findViewById(R.id.d_update_app_textview_update);
        TextView mTextViewNoThanks = mDialogAppUpdate.findViewById(R.id.d_update_app_textview_dismiss);

        mTextViewMessage.setText(strMessage);
        if (strIsForceUpdate.equalsIgnoreCase("Yes")) {
            mTextViewNoThanks.setVisibility(View.GONE);
            mDialogAppUpdate.setCancelable(false);
        }

        // Opens the app's store page through the market: scheme, falling back to the web listing
        // when no app handles that scheme.
        mTextViewUpdate.setOnClickListener(v -> {
            final String strAppPackageName = mActivity.getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + strAppPackageName)));
            }

        });

        // Declining the update continues the normal path by starting RestoreData, as if the
        // version check had passed.
        mTextViewNoThanks.setOnClickListener(v -> {
            mBackProcessLogin = new BackProcessLogin();
            mBackProcessLogin.execute(mMethodRestoreData);
            mDialogAppUpdate.cancel();

        });

    }

    /**
     * Saves the session to preferences with commit, which writes synchronously before the restore
     * begins. Mobile and country come from the widgets, not the cached strings. The purchased flag
     * is true only when the user status equals "1", and the last-sync time is the current epoch
     * milliseconds.
     */
    private void redirectHomeScreen() {
        mActivity.mEditor.putBoolean(getString(R.string.sp_is_login), true);
        mActivity.mEditor.putString(getString(R.string.sp_user_email), mSyncParser.getUser_detail().getEmail());
        mActivity.mEditor.putString(getString(R.string.sp_user_id), mSyncParser.getUser_detail().getUser_id());
        mActivity.mEditor.putString(getString(R.string.sp_user_f_name), mSyncParser.getUser_detail().getFirst_name());
        mActivity.mEditor.putString(getString(R.string.sp_user_l_name), mSyncParser.getUser_detail().getLast_name());
        mActivity.mEditor.putString(getString(R.string.sp_user_mobile), edtMobile.getText().toString());
        mActivity.mEditor.putString(getString(R.string.sp_user_country), countryCode.getSelectedCountryCode());
        mActivity.mEditor.putString(getString(R.string.sp_user_profile_pic), mSyncParser.getUser_detail().getUser_image());

        mActivity.mEditor.putBoolean(getString(R.string.sp_is_purchased), mSyncParser.getUser_detail().getStatus().equals("1"));
        mActivity.mEditor.putString(getString(R.string.sp_purchased_date), mSyncParser.getUser_detail().getDate());

        mActivity.mEditor.putLong(getString(R.string.sp_last_sync), System.currentTimeMillis());
        mActivity.mEditor.commit();

        Gson mGson = new Gson();
        // Each table list from the login response is serialized separately, then joined into one
        // object.
        String jsonAccType = mGson.toJson(mSyncParser.getTbl_account_type());
        String jsonAcc = mGson.toJson(mSyncParser.getTbl_account());
        String jsonBudget = mGson.toJson(mSyncParser.getTbl_budget());
        String jsonCategory = mGson.toJson(mSyncParser.getTbl_category());
        String jsonPayee = mGson.toJson(mSyncParser.getTbl_payee());
        String jsonTransaction = mGson.toJson(mSyncParser.getTbl_transaction());

        // The keys here must equal the values of the TABLE_* constants used in restoreBackUp, or
        // restoreAllData will find no array and leave that table empty. Any `"CREATOR":{},`
        // fragment is removed from each array before joining.
        String backupJSON = "{\"tbl_account_type\":" + jsonAccType.replace("\"CREATOR\":{},", "") +
                ",\"tbl_account\":" + jsonAcc.replace("\"CREATOR\":{},", "") +
                ",\"tbl_budget\":" + jsonBudget.replace("\"CREATOR\":{},", "") +
                ",\"tbl_category\":" + jsonCategory.replace("\"CREATOR\":{},", "") +
                ",\"tbl_payee\":" + jsonPayee.replace("\"CREATOR\":{},", "") +
                ",\"tbl_transaction\":" + jsonTransaction.replace("\"CREATOR\":{},", "") + "}";

        ///Store server response in sqlite
        restoreBackUp(backupJSON);

        //Download Images
        if (mSyncParser.getImage_data().size() > 0) {
            // For each server image not already in the photos folder, the downloader is configured
            // and initialised again: 3 concurrent tasks, 5 retries, and a 25000 ms (25 s) connect
            // timeout. The download is then started from the image's path.
            for (int i = 0; i < mSyncParser.getImage_data().size(); i++) {
                File mFile = new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mSyncParser.getImage_data().get(i).getImagename());
                if (!mFile.exists()) {
                    FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(mActivity);
                    builder.configFileDownloadDir(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)));
                    builder.configDownloadTaskSize(3);
                    builder.configRetryDownloadTimes(5);
                    builder.configDebugMode(false);
                    builder.configConnectTimeout(25000);
                    FileDownloader.init(builder.build());
                    FileDownloader.start(mSyncParser.getImage_data().get(i).getImagepath());
                }
            }
        }
    }

    /**
     * Written by OnSignupClick and sent by the ChangePassword call once the OTP has been verified.
     */
    String otpPassword = "";

    @Override
    public void OnSignupClick(String otp, String password) {
        otpPassword = password;
        mBackProcessLogin = new BackProcessLogin();
        mBackProcessLogin.execute(mMethodVerifyOTP, otp);
    }

    @Override
    public void OnOTPResendClick() {
        // Resends to the same country code and mobile number that sendCode cached.
        new BackProcessLogin().execute(mMethodResendOTP);
    }

    private void sendCode() {
        // Re-reads the mobile field into mStringMobile, which the three OTP calls combine with the
        // country code.
        mStringMobile = Objects.requireNonNull(edtMobile.getText()).toString().trim();
        mStringCountryCode = Objects.requireNonNull(countryCode.getSelectedCountryCode()).trim();
        new BackProcessLogin().execute(mMethodSendOTP);
    }
}
