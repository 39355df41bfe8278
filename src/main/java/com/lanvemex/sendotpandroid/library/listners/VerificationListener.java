package com.lanvemex.sendotpandroid.library.listners;

import com.lanvemex.sendotpandroid.library.roots.SendOTPResponseCode;

/**
 * Receives every outcome of sending, reading and verifying an OTP.
 */
public interface VerificationListener {

    void onSendOtpResponse(SendOTPResponseCode code, String message);
}
