/*
 * Lets a user enter a one-time code and choose a password, typed twice, inside LoginActivity. The
 * "mobile_no" argument is shown with most of its digits masked. Submit validates the fields and
 * passes the code and password to the SingupListener given to the constructor. A 60-second
 * CountDownTimer keeps the resend link disabled; tapping resend restarts the timer and notifies
 * the listener. Tapping the right-hand icon of either password field toggles that field between
 * plain and masked text.
 */
package com.garvovo.expania.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.LoginActivity;
import com.garvovo.expania.handler.SingupListener;

import java.util.Objects;

public class OTPFragment extends Fragment {
    /**
     * Keys for optional arguments that onCreate copies into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public LoginActivity mActivity;
    public View rootView;
    public final String mMethodRegister = "Register";


    private AppCompatEditText edtOTP;

    private AppCompatEditText edtPassword,edtConfirmPassword;
    private AppCompatButton btnSubmit;
    private AppCompatTextView tvResend,tvVerificationLabel;


    /**
     * Refreshed from the fields by isCheckValidation on each submit, then passed to the listener.
     */
    private String mStringPassword = "",
            mStringConfirmPassword = "",otp="";

    CountDownTimer ct;

    private ImageButton btnBack;

    /**
     * Each flag tracks whether its field currently shows plain text; both start masked.
     */
    Boolean isPasswordVisible=false,isCOnfirmPasswordVisible=false;
    SingupListener singupListener;

    public OTPFragment() {

    }

    /**
     * Submit and resend both call singupListener, so those taps reach a handler only when the
     * fragment is built with this constructor.
     */
    public OTPFragment(SingupListener singupListener) {

        this.singupListener=singupListener;
    }

    private String mobileNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_otp, container, false);
        // Requires arguments that include "mobile_no"; it is read before getWidgetReference
        // because the label masking uses it.
        mobileNumber = getArguments().getString("mobile_no");
        mActivity = (LoginActivity) getActivity();

        getWidgetReference(rootView);

        return rootView;
    }

    private void getWidgetReference(View rootView) {
        edtOTP = (AppCompatEditText) rootView.findViewById(R.id.edtOTP);
        edtPassword = (AppCompatEditText) rootView.findViewById(R.id.edtPassword);
        edtConfirmPassword = (AppCompatEditText) rootView.findViewById(R.id.edtConfirmPassword);
        btnSubmit = (AppCompatButton) rootView.findViewById(R.id.btnSubmit);
        tvResend = (AppCompatTextView) rootView.findViewById(R.id.tvResend);
        tvVerificationLabel = (AppCompatTextView) rootView.findViewById(R.id.tvVerificationLabel);
        btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        // Numbers longer than 8 characters have their first 8 replaced with asterisks, so
        // "9876543210" becomes "********10"; shorter numbers are shown unchanged.
        StringBuffer str=new StringBuffer(mobileNumber);
        if (str.length()>8) {
            str.replace(0, 8, "********");
        }
        tvVerificationLabel.setText(getResources().getString(R.string.lbl_verification_code_note,str.toString()));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckValidation()){
                    // isCheckValidation has just filled otp and mStringPassword from the fields.
                    singupListener.OnSignupClick(otp,mStringPassword);
                }
            }
        });


        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable. A finger lift within its
                // width of the right edge toggles, for example x >= 552 when the field is 600 wide
                // and the icon is 48. Returning true consumes the event; false leaves normal text
                // editing alone.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (edtPassword.getWidth() - edtPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        isPasswordVisible = !isPasswordVisible;
                        if (isPasswordVisible) {
                            // HideReturnsTransformationMethod shows the plain text, and the icon
                            // is swapped to match the new state.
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
        // Same toggle for the confirm field, with its own flag.
        edtConfirmPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (edtConfirmPassword.getWidth() - edtConfirmPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        isCOnfirmPasswordVisible = !isCOnfirmPasswordVisible;
                        if (isCOnfirmPasswordVisible) {
                            edtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_remove_red_eye_24, 0);
                        } else {
                            edtConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_visibility_off_24, 0);
                            edtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Cancels any earlier timer before replacing it, in case the view is recreated while ct is
        // still set.
        if (ct != null) {
            ct.cancel();
        }
        // Runs 60000 ms with a tick every 1000 ms; a remaining time of 45500 ms shows as "(45)".
        ct = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                tvResend.setText(getResources().getString(R.string.lbl_resend, "(" + sec + ")"));
                tvResend.setTextColor(getResources().getColor(R.color.colorGray));
                // Disabled during the countdown so resend cannot be tapped until onFinish turns it
                // back on.
                tvResend.setEnabled(false);
            }

            public void onFinish() {
                tvResend.setText(getResources().getString(R.string.lbl_resend, ""));
                tvResend.setTextColor(getResources().getColor(R.color.colorSkyBlue));
                tvResend.setEnabled(true);
            }
        };

        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Restarts the countdown from 60 seconds, so the link greys out again on the first
               // tick.
               ct.start();
                singupListener.OnOTPResendClick();

            }
        });

        // Started right away so resend is blocked for the first minute.
        ct.start();

    }

    private boolean isCheckValidation() {
        // Trimming makes a whitespace-only entry count as empty.
        mStringPassword=Objects.requireNonNull(edtPassword.getText()).toString().trim();
        mStringConfirmPassword=Objects.requireNonNull(edtConfirmPassword.getText()).toString().trim();
        otp=Objects.requireNonNull(edtOTP.getText()).toString().trim();
        // Checks run in order: code, password, confirmation, then match. The first empty field
        // gets an error and focus; only a mismatch uses a Toast. Every failure returns false.
        boolean isCorrect=false;
        if (!otp.isEmpty()) {
            if (!mStringPassword.isEmpty()) {
                if (!mStringConfirmPassword.isEmpty()) {

                    if (mStringPassword.equals(mStringConfirmPassword)) {
                        isCorrect=true;
                    } else {
                        Toast.makeText(mActivity, getString(R.string.validation_password_not_match), Toast.LENGTH_SHORT).show();
                    }
                } else {


                    edtConfirmPassword.setError(getString(R.string.validation_confirm_password));
                    edtConfirmPassword.requestFocus();
                }
            } else {
                edtPassword.setError(getString(R.string.validation_password));
                edtPassword.requestFocus();
            }
        } else {
            edtOTP.setError(getString(R.string.validation_enter_otp));
            edtOTP.requestFocus();
        }

        return isCorrect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update tvResend after the fragment is
        // destroyed.
        ct.cancel();
    }
}
