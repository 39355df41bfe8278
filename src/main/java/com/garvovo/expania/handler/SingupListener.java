/*
 * Callback contract with two hooks: one takes an email and number, one takes nothing.
 */
package com.garvovo.expania.handler;

public interface SingupListener {
    void OnSignupClick(String email,String number);

    void OnOTPResendClick();
}
