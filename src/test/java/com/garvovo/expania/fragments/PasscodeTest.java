/*
 * Drives the passcode screens through Robolectric. The settings screens inside HomeActivity set,
 * change and remove the passcode and turn on fingerprint unlock, and LockActivity's keypad and
 * fingerprint button are checked against what the app stores. Tests log a user in with loginAs and
 * often write the passcode straight into shared preferences through savePasscode, so each screen
 * starts from a known state. Every UI action goes through clickIn or press, which then idle the
 * main looper so fragment changes and posted callbacks have run before the next assertion.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.activities.LockActivity;
import com.garvovo.expania.activities.LoginActivity;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.parsers.SyncDataParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.error;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.loginAs;
import static com.garvovo.expania.AppTestSupport.newMobile;
import static com.garvovo.expania.AppTestSupport.nextStarted;
import static com.garvovo.expania.AppTestSupport.registerOnServer;
import static com.garvovo.expania.AppTestSupport.shownFragment;
import static com.garvovo.expania.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A passcode set, changed and removed in settings, and the lock screen that asks for it. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    @Test
    public void setPasscodeInSettingsLocksTheApp() {
        loginAs("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvSettings).performClick();
        idle();
        // clickIn clicks inside whichever fragment is shown at that moment. The idle before it
        // lets the settings fragment attach, so its passcode row can be found.
        clickIn(home, R.id.f_settings_relative_passcode);
        Fragment settings = shownFragment(home);
        assertTrue(settings instanceof SettingsPasscodeFragment);

        // With no passcode saved, tapping this row shows the set-passcode panel inside the same
        // fragment.
        clickIn(home, R.id.f_set_settings_relative_passcode);
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.f_set_passcode_linear_set_passcode).getVisibility());
        type(settings.getView(), R.id.f_set_passcode_edittext_new_passcode, "1234");
        // The confirm value has the same digits in a different order, so the match check alone
        // rejects it and nothing is stored.
        type(settings.getView(), R.id.f_set_passcode_edittext_confirm_passcode, "1243");
        clickIn(home, R.id.f_set_passcode_textview_set);
        assertEquals(app().getString(R.string.validation_passcode_not_match), error(settings.getView(), R.id.f_set_passcode_edittext_confirm_passcode));
        assertFalse(app().isPasscodeSet());

        type(settings.getView(), R.id.f_set_passcode_edittext_confirm_passcode, "1234");
        clickIn(home, R.id.f_set_passcode_textview_set);
        assertTrue(app().isPasscodeSet());
        assertEquals("1234", app().getPasscode());
        // After a successful save the passcode settings fragment is no longer the one shown.
        assertFalse(shownFragment(home) instanceof SettingsPasscodeFragment);
    }

    @Test
    public void lockScreenOpensHomeOnlyWithTheRightDigits() {
        loginAs("1");
        // The passcode must be in preferences before LockActivity is built, because the keypad
        // input below is compared with this saved value.
        savePasscode("2580");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        View pad = lock.findViewById(R.id.content_frame);

        // Four digit keys make one full attempt, and it is checked without any submit button being
        // pressed.
        press(pad, R.id.a_login_textview_1, R.id.a_login_textview_2, R.id.a_login_textview_3, R.id.a_login_textview_4);
        TextView message = pad.findViewById(R.id.a_lock_textview_attempt_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app().getString(R.string.lbl_master_passcode_does_not_match_try_again), message.getText().toString());
        // A wrong attempt keeps the lock screen and starts no activity.
        assertEquals(null, shadowOf(lock).getNextStartedActivity());

        press(pad, R.id.a_login_textview_2, R.id.a_login_textview_5, R.id.a_login_textview_8, R.id.a_login_textview_0);
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The lock screen finishes itself as it opens home.
        assertTrue(lock.isFinishing());
    }

    @Test
    public void fifthWrongPasscodeUploadsUnsyncedRowsAndLogsOut() throws Exception {
        // Network calls go to the local server from StubServerRule, so the user is registered
        // there first and its returned id is used for the local login.
        StubServerRule.startServer();
        String mobile = newMobile();
        String userId = registerOnServer(mobile, "91", "pass123");
        loginAs(userId);
        savePasscode("2580");
        // The default account row is created only in the local database. The server login at the
        // end reads the server's copy to show that this row was uploaded.
        app().getDataBase().insertDefaultAccount(userId);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        View pad = lock.findViewById(R.id.content_frame);

        // Each pass is one full wrong attempt of four ones. The fifth attempt is the one expected
        // to upload and log out.
        for (int i = 0; i < 5; i++) {
            press(pad, R.id.a_login_textview_1, R.id.a_login_textview_1, R.id.a_login_textview_1, R.id.a_login_textview_1);
        }
        // The upload and logout do not finish at once, so nextStarted waits up to 10000 ms for the
        // started activity.
        Intent next = nextStarted(lock, 10000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(app().isLogin());
        // Logging in again against the server returns its stored data, and the first account there
        // must be the one inserted above.
        SyncDataParser server = new WebMethod(app()).callLoginAPI(mobile, "91", "", "pass123", new SyncDataParser());
        assertEquals("Default", server.getTbl_account().get(0).getAcc_name());
    }

    /**
     * The first line makes the shadow BiometricManager report that authentication is possible.
     * Both the fingerprint row in settings and the lock-screen button are expected to be visible
     * under that condition.
     */
    @Test
    public void fingerprintTurnedOnInSettingsUnlocks() {
        ((ShadowBiometricManager) Shadow.extract(app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        loginAs("1");
        savePasscode("1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opens the passcode settings directly instead of through the settings menu. The idle that
        // follows lets the fragment transaction commit.
        home.replaceFragment(new SettingsPasscodeFragment(), true);
        idle();
        assertEquals(View.VISIBLE, shownFragment(home).getView().findViewById(R.id.f_set_settings_relative_finger).getVisibility());
        clickIn(home, R.id.f_set_settings_relative_finger);
        // With a passcode already saved, one tap on the fingerprint row turns finger lock on.
        assertTrue(app().isFingerLockSet());

        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        View fingerprint = lock.findViewById(R.id.a_login_imageview_fingerprint);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        fingerprint.performClick();
        idle();
        // The prompt opened by the button is completed through ShadowBiometricPrompt. Idling
        // afterwards delivers the success callback, which leads to HomeActivity being started.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeThenRemoveThePasscode() {
        loginAs("1");
        savePasscode("1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.replaceFragment(new SettingsPasscodeFragment(), true);
        idle();
        // With a passcode saved, the set panel starts hidden and the change and remove actions are
        // offered instead.
        assertEquals(View.GONE, shownFragment(home).getView().findViewById(R.id.f_set_passcode_linear_set_passcode).getVisibility());

        clickIn(home, R.id.f_set_settings_textview_change_passcode);
        View change = shownFragment(home).getView();
        type(change, R.id.f_set_passcode_edittext_new_passcode, "9999");
        // In change mode, the field with the new-passcode id takes the current passcode and the
        // confirm field takes the replacement, as the asserts below show. Here 9999 does not match
        // the saved 1234, so the error lands on that first field.
        type(change, R.id.f_set_passcode_edittext_confirm_passcode, "567890");
        clickIn(home, R.id.f_set_passcode_textview_set);
        assertEquals(app().getString(R.string.validation_invalid_passcode), error(change, R.id.f_set_passcode_edittext_new_passcode));
        type(change, R.id.f_set_passcode_edittext_new_passcode, "1234");
        clickIn(home, R.id.f_set_passcode_textview_set);
        // Once the saved 1234 is in the first field, the six-digit 567890 from the second field is
        // stored, so a six-digit passcode is accepted.
        assertEquals("567890", app().getPasscode());

        assertTrue(shownFragment(home) instanceof SettingsPasscodeFragment);
        // Tapping the passcode row while a passcode is set opens a dialog that asks for it before
        // removing.
        clickIn(home, R.id.f_set_settings_relative_passcode);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.d_passcode_edittext_confirm_passcode)).setText("1234");
        dialog.findViewById(R.id.d_passcode_textview_remove).performClick();
        // The old 1234 no longer matches, so the dialog stays open and shows this error on its
        // field.
        assertEquals(app().getString(R.string.validation_current_password_not_matched),
                ((EditText) dialog.findViewById(R.id.d_passcode_edittext_confirm_passcode)).getError().toString());
        ((EditText) dialog.findViewById(R.id.d_passcode_edittext_confirm_passcode)).setText("567890");
        dialog.findViewById(R.id.d_passcode_textview_remove).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(app().isPasscodeSet());
        // Removing the passcode clears the flag and stores an empty string.
        assertEquals("", app().getPasscode());
    }

    /**
     * Writes the flag and the passcode under the keys the app reads from string resources. commit
     * is synchronous, so both values are in place before the next activity is built.
     */
    private static void savePasscode(String passcode) {
        app().mEditor.putBoolean(app().getString(R.string.sp_is_passcode_set), true)
                .putString(app().getString(R.string.sp_passcode), passcode).commit();
    }

    /**
     * The view is looked up in the shown fragment's view, so the id resolves within that
     * fragment's layout.
     */
    private static void clickIn(FragmentActivity activity, int id) {
        shownFragment(activity).getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks the keys in the given order and idles once at the end, so work posted by the last key
     * has run before the caller checks.
     */
    private static void press(View pad, int... keys) {
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        idle();
    }

    /**
     * Runs every task already queued on the main looper, such as fragment transactions and posted
     * callbacks, before the test goes on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
