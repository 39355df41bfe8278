package com.lanvemex.sendotpandroid.library.roots;

/**
 * How a resent OTP is delivered.
 */
public enum RetryType {
    VOICE,
    TEXT
}
