/*
 * Lists every outcome the library can hand to VerificationListener, each with a fixed integer from
 * 1 to 11 that getCode returns, independent of declaration order.
 */
package com.lanvemex.sendotpandroid.library.roots;

public enum SendOTPResponseCode {
    SMS_SUCCESSFUL_SEND_TO_NUMBER(1),
    DIRECT_VERIFICATION_SUCCESSFUL_FOR_NUMBER(2),
    DIRECT_VERIFICATION_FAILED_SMS_SUCCESSFUL_SEND_TO_NUMBER(3),
    OTP_VERIFIED(4),
    READ_OTP_SUCCESS(5),
    INVALID_NUMBER_ENTERED(6),
    NO_INTERNET_CONNECTED(7),
    NO_OTP_FOUND(8),
    OTP_VERIFICATION_FAILED(9),
    MAX_LIMIT_REACHED_FOR_NUMBER(10),
    SERVER_ERROR(11);

    private final int code;

    SendOTPResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
