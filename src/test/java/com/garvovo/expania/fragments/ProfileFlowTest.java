/*
 * Drives the profile, change-password and delete-account screens of a logged-in HomeActivity while
 * the app talks to the local server started through StubServerRule. Before each test a fresh
 * mobile number is registered on that server, the returned user is logged in locally, and the
 * profile preferences are seeded before the home screen is built. Outcomes are checked on screen
 * and by calling the login API directly through WebMethod, which shows whether a change reached
 * the server. Server replies arrive later, so the tests poll with idleFor until a new message
 * dialog, the OTP field or a started activity appears, giving up after 15000 ms.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.activities.LoginActivity;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.parsers.SyncDataParser;
import com.yalantis.ucrop.UCropActivity;

import stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.idleFor;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, changing the password and deleting the account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {

    /**
     * Set in loggedInUser before each test.
     */
    private MyApplication app;
    private HomeActivity home;
    /**
     * The number registered on the server. The profile test replaces it with the verified new
     * number, so later server logins use that one.
     */
    private String mobile;

    @Before
    public void loggedInUser() throws Exception {
        StubServerRule.startServer();
        app = AppTestSupport.app();
        // Builds a ten-digit number between 8000000000 and 8999999999 from the clock, so repeated
        // runs against the same server are unlikely to reuse a registration. For example, a
        // remainder of 123456789 gives 8123456789.
        mobile = String.valueOf(8000000000L + System.nanoTime() % 1000000000L);
        AppTestSupport.loginAs(AppTestSupport.registerOnServer(mobile, "44", "secret1"));
        // These preferences fill the profile form and side menu. commit writes them before the
        // activity is built.
        app.mEditor.putString(app.getString(R.string.sp_user_f_name), "Ravi")
                .putString(app.getString(R.string.sp_user_l_name), "Shah")
                .putString(app.getString(R.string.sp_user_mobile), mobile)
                .putString(app.getString(R.string.sp_user_country), "44").commit();
        // Skipping the privacy dialog keeps it from covering home and from being what latestDialog
        // returns.
        AppTestSupport.skipPrivacyDialog();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private ProfileFragment openProfile() throws InterruptedException {
        home.findViewById(R.id.imgProfile).performClick();
        // Gives the fragment switch 100 ms to complete before the shown fragment is cast.
        idleFor(100);
        return (ProfileFragment) AppTestSupport.shownFragment(home);
    }

    private SyncDataParser serverLogin(String password) {
        // Calls the login API directly with country code 44 and an empty third argument. The reply
        // shows whether these credentials work on the server now.
        return new WebMethod(app).callLoginAPI(mobile, "44", "", password, new SyncDataParser());
    }

    /** Waits for the next message dialog (AppAlertDialog) and returns its text. */
    private String nextMessage(Dialog before) throws InterruptedException {
        // Polls until 15000 ms have passed, idling 50 ms per pass so the server reply's callback
        // can show its dialog.
        long until = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < until) {
            idleFor(50);
            Dialog dialog = latestDialog();
            String message = dialogMessage();
            // The dialog from before the action may still be the latest one, so only a different
            // dialog that is showing and has text counts as the reply.
            if (dialog != before && dialog != null && dialog.isShowing() && message != null) {
                return message;
            }
        }
        fail("no message was shown");
        // fail throws, so this return is never reached, but Java requires one here.
        return null;
    }

    @Test
    public void profileUpdateReachesServerAndSideMenu() throws Exception {
        ProfileFragment profile = openProfile();
        EditText firstName = profile.rootView.findViewById(R.id.f_profile_edittext_f_name);
        firstName.setText("A");
        profile.rootView.findViewById(R.id.f_profile_textview_update).performClick();
        // A one-letter first name is rejected on the form itself.
        assertEquals(app.getString(R.string.validation_first_name_too_short), String.valueOf(firstName.getError()));

        // The photo picker checks these permissions, and granting them lets the gallery choice
        // start its intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        profile.rootView.findViewById(R.id.f_profile_imageview_photo).performClick();
        latestDialog().findViewById(R.id.d_pic_image_textview_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An 8 by 8 PNG is written to the cache so the returned Uri points to a real image file.
        File photo = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the file Uri makes the screen start the UCrop screen for a result next.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // UCropActivity is only created, not resumed, and its result is passed back to home
        // through returnTo.
        AppTestSupport.returnTo(home, crop.intent, Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get());

        // Adding one makes the number differ from the registered one, so it needs OTP
        // verification. The field keeps the new value for later server logins.
        mobile = String.valueOf(Long.parseLong(mobile) + 1);
        ((EditText) profile.rootView.findViewById(R.id.f_profile_edittext_mobile)).setText(mobile);
        profile.rootView.findViewById(R.id.btn_verify_mobile).performClick();
        EditText otp = profile.rootView.findViewById(R.id.edtOTP);
        long until = System.currentTimeMillis() + 15000;
        // The OTP field appears only after the server answers the verify request, so this waits up
        // to 15000 ms for it.
        while (otp.getVisibility() != View.VISIBLE && System.currentTimeMillis() < until) {
            idleFor(50);
        }
        // The code is looked up by the country code followed by the number, the same 44 used
        // throughout.
        otp.setText(StubServer.otpFor("44" + mobile));
        firstName.setText("Anand");
        ((EditText) profile.rootView.findViewById(R.id.f_profile_edittext_username)).setText("anand@example.org");
        // Kept so nextMessage ignores any dialog that was already shown.
        Dialog before = latestDialog();
        profile.rootView.findViewById(R.id.f_profile_textview_update).performClick();
        assertEquals("Profile updated successfully", nextMessage(before));

        // Logging in with the new number and the unchanged password succeeds, which shows that the
        // update reached the server.
        SyncDataParser server = serverLogin("secret1");
        assertEquals("Anand", server.getUser_detail().getFirst_name());
        assertFalse(server.getUser_detail().getUser_image().isEmpty());
        // The stored picture equals the value the server returned, so the upload result was saved
        // locally.
        assertEquals(server.getUser_detail().getUser_image(), app.getUserProfilePic());
        // The side menu shows the new username.
        assertEquals("anand@example.org", text(home, R.id.tvEmail));
    }

    @Test
    public void changePasswordChecksLengthAndMatchThenReachesServer() throws Exception {
        openProfile().rootView.findViewById(R.id.f_profile_textview_change_password).performClick();
        idleFor(100);
        ChangePasswordFragment change = (ChangePasswordFragment) AppTestSupport.shownFragment(home);
        EditText current = change.rootView.findViewById(R.id.f_chang_psd_edittext_old_psd);
        EditText fresh = change.rootView.findViewById(R.id.f_chang_psd_edittext_new_psd);
        EditText confirm = change.rootView.findViewById(R.id.f_chang_psd_edittext_confirm_psd);
        TextView update = change.rootView.findViewById(R.id.f_chang_psd_button_update);

        current.setText("secret1");
        fresh.setText("better1");
        confirm.setText("better2");
        update.performClick();
        // When the new and confirm values differ, the error goes on the confirm field and uses
        // this string.
        assertEquals(app.getString(R.string.validation_current_password_not_matched), String.valueOf(confirm.getError()));
        fresh.setText("abcd");
        confirm.setText("abcd");
        update.performClick();
        // A four-character password fails the length check on the new-password field.
        assertEquals(app.getString(R.string.validation_password_too_short), String.valueOf(fresh.getError()));

        // A well-formed request with a wrong current password goes to the server, and the server's
        // reply is shown in a dialog.
        current.setText("guess12");
        fresh.setText("better1");
        confirm.setText("better1");
        Dialog before = latestDialog();
        update.performClick();
        assertEquals("Old password is incorrect", nextMessage(before));

        current.setText("secret1");
        before = latestDialog();
        update.performClick();
        assertEquals("Password changed successfully", nextMessage(before));
        // After the change, the new password logs in on the server.
        assertEquals("true", serverLogin("better1").getWs_status());
    }

    @Test
    public void deleteAccountNeedsTheWordThenLogsOut() throws Exception {
        openProfile().rootView.findViewById(R.id.tvDeleteAccount).performClick();
        Dialog confirm = latestDialog();
        EditText word = confirm.findViewById(R.id.edtConfirmMessage);
        // A word other than the expected one leaves the dialog open and starts nothing.
        word.setText("Expanse");
        confirm.findViewById(R.id.btnConfirm).performClick();
        assertTrue(confirm.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The lower-case word is accepted. The delete call then logs out and opens LoginActivity.
        word.setText("expania");
        confirm.findViewById(R.id.btnConfirm).performClick();
        Intent next = AppTestSupport.nextStarted(home, 15000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(app.isLogin());
        // The deleted account can no longer log in on the server.
        assertEquals("false", serverLogin("secret1").getWs_status());
    }
}
