package com.lanvemex.sendotpandroid.library.utils;

import com.lanvemex.sendotpandroid.library.roots.SendOTPConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the OTP sends per number against the limit given to getInstance (0 = no limit).
 */
public class OtpHitsPerNumber {

    private static OtpHitsPerNumber instance;

    private int maxHits;
    private final Map<String, Integer> hits = new HashMap<>();

    public static synchronized OtpHitsPerNumber getInstance(int maxHits) {
        if (instance == null) {
            instance = new OtpHitsPerNumber();
        }
        instance.maxHits = maxHits;
        return instance;
    }

    /**
     * Counts one send for the number; false when the limit is already reached.
     */
    public synchronized boolean hit(String number) {
        Integer count = hits.get(number);
        int used = count == null ? 0 : count;
        if (maxHits > 0 && used >= maxHits) {
            return false;
        }
        hits.put(number, used + 1);
        return true;
    }

    public synchronized void reset(SendOTPConfig config) {
        hits.remove(config.getCountryCode() + config.getMobileNumber());
    }
}
