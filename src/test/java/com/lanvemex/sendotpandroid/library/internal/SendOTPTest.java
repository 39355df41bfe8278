/*
 * Drives the SendOTP singleton end to end against a local server started through StubServerRule:
 * configure, initiate, resend, verify and read an incoming SMS. Each outcome arrives through a
 * VerificationListener that appends its response code to answers, and awaitAnswer polls that list
 * until the expected count is reached. The code the server issued is read back with
 * StubServer.otpFor, keyed by country code and number joined, so the tests check what was really
 * sent. Each configuration uses a number from AppTestSupport.newMobile.
 */
package com.lanvemex.sendotpandroid.library.internal;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.StubServerRule;
import com.lanvemex.sendotpandroid.library.listners.VerificationListener;
import com.lanvemex.sendotpandroid.library.roots.RetryType;
import com.lanvemex.sendotpandroid.library.roots.SendOTPConfig;
import com.lanvemex.sendotpandroid.library.roots.SendOTPResponseCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The bundled OTP library as a caller uses it: a code of the configured length sent, resent and verified. */
@RunWith(RobolectricTestRunner.class)
public class SendOTPTest {

    /**
     * Indexes count answers across the whole test, including the one for the first initiate.
     */
    private final List<SendOTPResponseCode> answers = new ArrayList<>();

    @Test
    public void resentCodeKeepsTheConfiguredLengthAndVerifies() throws Exception {
        StubServerRule.startServer();
        String mobile = AppTestSupport.newMobile();
        VerificationListener listener = (code, message) -> answers.add(code);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same listener goes into the config and into setConfig; 6 is the code length that the
        // assertions below expect.
        SendOTP.getInstance().setConfig(new SendOTPConfig(activity, listener, 91, mobile, 6, 0), listener);

        SendOTP.getInstance().getTrigger().initiate();
        awaitAnswer(1);
        // The first answer's code is not checked; only the length of the issued code is.
        assertEquals(6, StubServer.otpFor("91" + mobile).length());
        // The resend's answer must be SMS_SUCCESSFUL_SEND_TO_NUMBER, at index 1.
        SendOTP.getInstance().getTrigger().resend(RetryType.TEXT);
        awaitAnswer(2);
        // The code is read again after the resend, so verification uses whatever code the server
        // holds now.
        String resent = StubServer.otpFor("91" + mobile);
        assertEquals(6, resent.length());
        SendOTP.getInstance().getTrigger().verify(resent);
        awaitAnswer(3);

        assertEquals(SendOTPResponseCode.SMS_SUCCESSFUL_SEND_TO_NUMBER, answers.get(1));
        assertEquals(SendOTPResponseCode.OTP_VERIFIED, answers.get(2));
    }

    @Test
    public void aChangedNumberReadsItsSmsOnceThroughOneReceiver() throws Exception {
        StubServerRule.startServer();
        VerificationListener listener = (code, message) -> answers.add(code);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SendOTP.getInstance().setConfig(new SendOTPConfig(activity, listener, 91, AppTestSupport.newMobile(), 6, 0), listener);
        SendOTP.getInstance().getTrigger().initiate();
        awaitAnswer(1);
        String mobile = AppTestSupport.newMobile();
        // A second setConfig with a new number replaces the first on the singleton before a second
        // initiate.
        SendOTP.getInstance().setConfig(new SendOTPConfig(activity, listener, 91, mobile, 6, 0), listener);
        SendOTP.getInstance().getTrigger().initiate();
        awaitAnswer(2);

        // Builds an SMS_RECEIVED broadcast with the platform's format and pdus extras: one PDU
        // from 5551234 carrying the second number's code.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("format", "3gpp")
                .putExtra("pdus", new Object[]{AppTestSupport.deliverPdu("5551234", "Your verification code is " + StubServer.otpFor("91" + mobile))});
        activity.sendBroadcast(sms);
        // Four answers means two initiates plus one read and one verify; the idle afterwards gives
        // any duplicate delivery time to arrive before the final check.
        awaitAnswer(4);
        AppTestSupport.idleFor(300);

        // Comparing the whole tail from index 2 on means any extra answer makes the list longer
        // than two and fails the test.
        assertEquals(Arrays.asList(SendOTPResponseCode.READ_OTP_SUCCESS, SendOTPResponseCode.OTP_VERIFIED), answers.subList(2, answers.size()));
    }

    private void awaitAnswer(int count) throws InterruptedException {
        // At most 250 rounds of idleFor(20), stopping as soon as enough answers have arrived.
        for (int i = 0; i < 250 && answers.size() < count; i++) {
            AppTestSupport.idleFor(20);
        }
        // Exact count: too few shows a timeout, too many an unexpected extra callback; the message
        // prints the list.
        assertEquals(answers.toString(), count, answers.size());
    }
}
