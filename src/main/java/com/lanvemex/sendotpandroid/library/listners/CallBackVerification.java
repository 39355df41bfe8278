package com.lanvemex.sendotpandroid.library.listners;

import android.content.Intent;

import com.lanvemex.sendotpandroid.library.roots.RetryType;

/**
 * The verification steps SendOTP's trigger offers to the host app.
 */
public interface CallBackVerification {

    void initiate();

    void verify(String otp);

    void resend(RetryType retryType);

    void onActivityresult(int resultCode, int requestCode, Intent intent);

    void stop();
}
