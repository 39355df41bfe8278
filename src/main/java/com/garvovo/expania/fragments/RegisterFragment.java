/*
 * Collects sign-up details, confirms the mobile number with a one-time code, and then registers
 * the user. A valid tap on the register button sends a code to the country code plus the mobile
 * number. On success the host swaps in an OTPFragment, which calls back into this fragment through
 * SingupListener with the code and a password, or with a request to resend. A verified code chains
 * straight into the Register call. A successful registration saves the user to the host's shared
 * preferences, seeds default data in the local database, and then starts sync and the introduction
 * screen. Every server call runs in BackProcessRegister, which reads the fields captured during
 * validation and shares mCommonParser with the fragment.
 */
package com.garvovo.expania.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.hbb20.CountryCodePicker;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.IntroductionActivity;
import com.garvovo.expania.activities.LoginActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.handler.SingupListener;
import com.garvovo.expania.parsers.CommonParser;
import com.garvovo.expania.services.SyncDataWithServerService;

import java.util.Objects;

public class RegisterFragment extends Fragment implements View.OnClickListener, SingupListener {

    public View rootView;
    public LoginActivity mActivity;
    private AppCompatEditText edtFirstName;
    private AppCompatEditText edtLastName;
    private AppCompatEditText edtEmail;
    private AppCompatEditText edtMobile;
    private AppCompatEditText edtPassword;
    private AppCompatButton btnRegister;
    private AppCompatCheckBox cbTerms;
    private CommonParser mCommonParser;
    CountryCodePicker countryCode;
    private ProgressDialog mProgressDialog;
    /**
     * isCheckValidation fills these fields and BackProcessRegister reads them later on its
     * background thread. They therefore hold the values from the last validation, not the live
     * text.
     */
    private String mStringFName = "", mStringLName = "", mStringUsername = "",mStringMobile="",mStringCountryCode="";
    /**
     * This is the password handed back from the OTP screen in OnSignupClick. Only the Register
     * call reads it.
     */
    String otpPassword="";

    /**
     * These method names are passed as the first task parameter. doInBackground and onPostExecute
     * compare against them while ignoring case.
     */
    private final String mMethodRegister = "Register";
    private final String mMethodSendOTP = "SendOTP";
    private final String mMethodVerifyOTP = "VerifyOTP";
    private final String mMethodResendOTP = "ResendOTP";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        mActivity = (LoginActivity) getActivity();
        // Firebase is initialized here, before the screen event is logged on the next line.
        FirebaseApp.initializeApp(mActivity);
        mActivity.setFirebaseScreenLogEvent(EventType.REGISTER_FRAGMENT);

        // A new parser is created for each view. Each web call receives it and returns the object
        // that replaces it.
        mCommonParser = new CommonParser();
        getWidgetReference(rootView);
        registerOnClick();
        return rootView;
    }

    private void getWidgetReference(View view) {


        edtFirstName = view.findViewById(R.id.edtFirstName);
        edtLastName = view.findViewById(R.id.edtLastName);
        edtEmail = view.findViewById(R.id.edtEmail);
        edtPassword = view.findViewById(R.id.edtPassword);
        btnRegister = view.findViewById(R.id.btnRegister);
        cbTerms = view.findViewById(R.id.terms_checkbox);
        edtMobile = view.findViewById(R.id.edtMobile);
        countryCode = view.findViewById(R.id.countryCode);

    }

    private void registerOnClick() {
        btnRegister.setOnClickListener(this);
        // The Done key on the password field only runs validation, which shows any field errors.
        // Only the register button starts the code request.
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                isCheckValidation();
                return true;
            }
            return false;
        });
        cbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        mActivity.HideKeyboard(view);
        if (view == btnRegister) {
            if (isCheckValidation()) {
                verifyPhone();
            }
        }
    }

    /**
     * Returns true only when every check passes, and stops at the first failure in this order:
     * first and last name not blank, each at least 2 characters, mobile at least 8 characters
     * after trimming, terms box checked, and email either empty or valid. For example, "A" as the
     * first name fails with the too-short error, and a 7-digit mobile fails with the mobile error.
     * Before checking, it also copies the trimmed inputs into the fields that the server calls
     * read.
     */
    private boolean isCheckValidation() {
        mStringFName = Objects.requireNonNull(edtFirstName.getText()).toString().trim();
        mStringLName = Objects.requireNonNull(edtLastName.getText()).toString().trim();
        mStringUsername = Objects.requireNonNull(edtEmail.getText()).toString().trim();
        mStringMobile = Objects.requireNonNull(edtMobile.getText()).toString().trim();
        mStringCountryCode=Objects.requireNonNull(countryCode.getSelectedCountryCode()).trim();
        // A true result from checkBlankField lets the checks continue. A blank first name falls
        // through to the final return false.
        if (mActivity.getAppAlertDialog().checkBlankField(edtFirstName, getString(R.string.validation_first_name))) {
            if (!mActivity.getAppAlertDialog().checkBlankField(edtLastName, getString(R.string.validation_last_name))) {
                return false;
            } else if (mStringFName.length() < 2) {
                edtFirstName.setError(getString(R.string.validation_first_name_too_short));
                edtFirstName.requestFocus();
                return false;
            } else if (mStringLName.length() < 2) {
                edtLastName.setError(getString(R.string.validation_last_name_too_short));
                edtLastName.requestFocus();
                return false;
            } else if (edtMobile.getText().toString().trim().length() < 8) {
                edtMobile.setError(getString(R.string.validation_mobile_not_valid));
                edtMobile.requestFocus();
                return false;
            } else if (!cbTerms.isChecked()) {
                Toast.makeText(mActivity,"Please select terms and condition",Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (mStringUsername.isEmpty()) {
                return true;
            } else if (!mActivity.getAppAlertDialog().checkValidEmail(mStringUsername, edtEmail)) {
                edtEmail.setError(mActivity.getString(R.string.validation_email));
                edtEmail.requestFocus();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Seeds account types, categories, sub-categories and a default account for the user ID held
     * by the application object. It is called only after a successful registration.
     */
    private void addDefaultCategories() {
        MySQLiteHelper dataBase = mActivity.getMyApplication().getDataBase();
        dataBase.insertDefaultAccountTypes(mActivity, mActivity.getMyApplication().getUserID());
        dataBase.insertDefaultCategories(mActivity, mActivity.getMyApplication().getUserID());
        dataBase.insertDefaultSubCategories();
        dataBase.insertDefaultAccount(mActivity.getMyApplication().getUserID());
    }

    private void verifyPhone() {
        new BackProcessRegister().execute(mMethodSendOTP);

    }

    /**
     * Called from the OTP screen. The password is kept for the later Register call, and the code
     * is verified first.
     */
    @Override
    public void OnSignupClick(String OTP,String password) {
        otpPassword=password;
        new BackProcessRegister().execute(mMethodVerifyOTP,OTP);
    }

    @Override
    public void OnOTPResendClick() {
        new BackProcessRegister().execute(mMethodResendOTP);
    }


    /**
     * Each instance runs one server step, named by params[0]. The step is kept in mCurrentMethod
     * so onPostExecute can handle that step's reply. The web method object's isNetError and
     * isError flags are checked before any reply is read.
     */
    public class BackProcessRegister extends AsyncTask<String, Void, String> {
        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared mProgressDialog field is replaced on each run. When VerifyOTP chains into
            // Register, onPostExecute dismisses the old dialog before the new task shows its own.
            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);
        }

        @Override
        protected String doInBackground(String... params) {
            // VerifyOTP also needs the code in params[1]; the other steps use only the name. An
            // unknown name makes no call and leaves mCommonParser unchanged.
            mCurrentMethod = params[0];
            if (mCurrentMethod.equalsIgnoreCase(mMethodRegister)) {
                mCommonParser = mActivity.getWebMethod()
                        .callRegisterAPI(mStringFName, mStringLName, mStringUsername, otpPassword,mStringMobile,mStringCountryCode, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSendOTP)) {
                // The number sent is the country code string followed by the mobile. For example,
                // 91 and 9876543210 give 919876543210, and the same combined number is used to
                // verify and resend.
                mCommonParser = mActivity.getWebMethod()
                        .senOTP(mStringCountryCode+mStringMobile, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodVerifyOTP)) {
                String mOTP=params[1];
                mCommonParser = mActivity.getWebMethod()
                        .verifyOTP(mStringCountryCode+mStringMobile,mOTP, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodResendOTP)) {
                mCommonParser = mActivity.getWebMethod()
                        .resendOTP(mStringCountryCode+mStringMobile, mCommonParser);
            }
            // The result is always null; replies reach onPostExecute through mCommonParser
            // instead.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // The network and general failure flags are checked first, so the reply is not read
            // when either one is set.
            if (mActivity.getWebMethod().isNetError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);
            } else if (mActivity.getWebMethod().isError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
            } else {
                try {
                    if (mCurrentMethod.equalsIgnoreCase(mMethodRegister)) {
                        // Register signals success with ws_status equal to "true", whereas the OTP
                        // steps check for type equal to "success".
                        if (mCommonParser.getWs_status().equalsIgnoreCase("true")) {
                            mActivity.mEditor.putString(getString(R.string.sp_user_id), mCommonParser.getUser_detail().getUser_id());
                            mActivity.mEditor.putString(getString(R.string.sp_user_f_name), mStringFName);
                            mActivity.mEditor.putString(getString(R.string.sp_user_l_name), mStringLName);
                            mActivity.mEditor.putString(getString(R.string.sp_user_email), mStringUsername);
                            mActivity.mEditor.putString(getString(R.string.sp_user_mobile), mStringMobile);
                            mActivity.mEditor.putString(getString(R.string.sp_user_country), mStringCountryCode);
                            mActivity.mEditor.putBoolean(getString(R.string.sp_is_login), true);
                            mActivity.mEditor.putLong(getString(R.string.sp_last_sync), System.currentTimeMillis());
                            // commit writes synchronously, so the login state is saved before
                            // default data is seeded and the screens change.
                            mActivity.mEditor.commit();
                            addDefaultCategories();
                            // After 2000 ms the sync service starts, the introduction screen opens
                            // and the login host is finished.
                            new Handler().postDelayed(() -> {
                                System.out.println("-----Call sync--");
                                Intent syncIntent = new Intent(mActivity, SyncDataWithServerService.class);
                                mActivity.startService(syncIntent);

                                Intent lIntent = new Intent(mActivity, IntroductionActivity.class);
                                startActivity(lIntent);
                                mActivity.finish();
                            }, 2000);

                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodSendOTP)) {
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            // redirect to otp screen
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile_no",mStringCountryCode+mStringMobile);
                            // This fragment is passed in as the SingupListener, so the OTP screen
                            // can report the entered code or a resend request back here. The
                            // combined number travels in the arguments under mobile_no.
                            OTPFragment otpFragment = new OTPFragment(RegisterFragment.this);
                            otpFragment.setArguments(bundle);
                            mActivity.replaceFragment(otpFragment, true);
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodVerifyOTP)) {
                        if (mCommonParser.getType().equalsIgnoreCase("success"))
                        {
                            // A verified code runs the Register step at once, using the fields
                            // captured at validation together with otpPassword.
                            new BackProcessRegister().execute(mMethodRegister);
                        }
                        else if (mCommonParser.getMessage().equals("Mobile no. already verified")) {
                            mActivity.getAppAlertDialog().showDialog("The mobile number has already been used by another user.", false);
                        }
                        else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    }
                    else if (mCurrentMethod.equalsIgnoreCase(mMethodResendOTP)) {
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            Toast.makeText(mActivity,"Resend OTP successfully",Toast.LENGTH_SHORT).show();
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
                }
            }
            super.onPostExecute(result);
        }
    }

}
