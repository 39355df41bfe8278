package com.lanvemex.sendotpandroid.library.roots;

import android.app.Activity;

import com.lanvemex.sendotpandroid.library.listners.VerificationListener;

/**
 * One verification request: the number (country code apart), the activity that reads the
 * incoming SMS, the listener, the OTP length (0 = the service's default) and the most sends
 * allowed per number (0 = no limit).
 */
public class SendOTPConfig {

    private final Activity autoVerification;
    private final VerificationListener verificationCallBack;
    private final int countryCode;
    private final String mobileNumber;
    private final int otpLength;
    private final int otpHits;

    public SendOTPConfig(Activity autoVerification, VerificationListener verificationCallBack, int countryCode, String mobileNumber, int otpLength, int otpHits) {
        this.autoVerification = autoVerification;
        this.verificationCallBack = verificationCallBack;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
        this.otpLength = otpLength;
        this.otpHits = otpHits;
    }

    public Activity getAutoVerification() {
        return autoVerification;
    }

    public VerificationListener getVerificationCallBack() {
        return verificationCallBack;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public int getOtpHits() {
        return otpHits;
    }
}
