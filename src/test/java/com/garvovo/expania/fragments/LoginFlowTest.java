/*
 * Drives LoginActivity against a stub server started in setUp, reading the fragment shown in
 * a_login_content_frame after each step. Registration and password reset both pass through
 * OTPFragment, whose code comes from StubServer.otpFor for the country code followed by the mobile
 * number. The tests then check the activity started next and the profile the app keeps; after
 * registration they also check the default categories and account types seeded from the string
 * arrays. Server calls complete later, so waitUntil idles the main looper between 20 ms sleeps for
 * up to 10 seconds. click idles once after each tap, which is enough for form checks that answer
 * at once.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.activities.IntroductionActivity;
import com.garvovo.expania.activities.LoginActivity;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncDataParser;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.newMobile;
import static com.garvovo.expania.AppTestSupport.registerOnServer;
import static com.garvovo.expania.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration with an OTP, login, password reset, and the checks of those forms. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The controller is kept so one test can recreate the activity while the OTP screen is
     * showing.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServerRule.startServer();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void registerWithOtpSeedsDefaultsAndOpensIntro() throws Exception {
        String mobile = newMobile();
        click(R.id.tvRegister);
        Fragment register = current();
        assertTrue(register instanceof RegisterFragment);
        type(register.getView(), R.id.edtFirstName, "Asha");
        type(register.getView(), R.id.edtLastName, "Rao");
        type(register.getView(), R.id.edtMobile, mobile);
        type(register.getView(), R.id.edtEmail, "asha" + mobile + "@mail.example");
        ((CompoundButton) register.getView().findViewById(R.id.terms_checkbox)).setChecked(true);
        ((CountryCodePicker) register.getView().findViewById(R.id.countryCode)).setCountryForPhoneCode(44);
        String number = "44" + mobile;
        click(R.id.btnRegister);

        // The OTP screen only appears after the server answers, so it is waited for rather than
        // checked right after the click.
        waitUntil(() -> current() instanceof OTPFragment);
        Fragment otp = current();
        type(otp.getView(), R.id.edtOTP, StubServer.otpFor(number));
        type(otp.getView(), R.id.edtPassword, "secret1");
        type(otp.getView(), R.id.edtConfirmPassword, "secret1");
        click(R.id.btnSubmit);

        waitUntil(() -> app().isLogin());
        // Once the login state is set, the looper is run two seconds forward so any delayed start
        // of the next activity gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());

        MySQLiteHelper db = app().getDataBase();
        // When sorted by id, the default categories must follow the string array's order exactly,
        // and the account types must do the same.
        assertEquals(Arrays.asList(app().getResources().getStringArray(R.array.array_category)),
                column(db.read("SELECT category_name FROM tbl_category ORDER BY category_id")));
        assertEquals(Arrays.asList(app().getResources().getStringArray(R.array.array_account_type)),
                column(db.read("SELECT type_name FROM tbl_account_type ORDER BY account_type_id")));
        // The table is joined with itself: the super_cat_id of Gas must equal the category_id of
        // Auto, so Gas is seeded as a subcategory of Auto.
        DataHolder gas = db.read("SELECT c.super_cat_id, p.category_id FROM tbl_category c, tbl_category p WHERE c.category_name='Gas' AND p.category_name='Auto'");
        assertEquals(gas.getRow().get(0).get("category_id"), gas.getRow().get(0).get("super_cat_id"));
        assertEquals("Asha", app().getUserFirstName());
        assertEquals("44", app().getUserCountry());
    }

    @Test
    public void loginRestoresTheServerDataAndOpensHome() throws Exception {
        String mobile = newMobile();
        // The user is registered with country 91, and the sync call gives them one Wallet account
        // on the server, so logging in must bring that row down into the local database.
        String userId = registerOnServer(mobile, "91", "pass123");
        new WebMethod(app()).callSyncDataAPI(userId, "[]", "[{\"account_id\":\"1\",\"acc_name\":\"Wallet\",\"balance\":\"250\",\"is_deleted\":\"FALSE\"}]",
                "[]", "[]", "[]", "[]", new SyncDataParser());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);

        login(mobile, "pass123");

        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // while waiting.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app().isLogin());
        assertEquals(userId, app().getUserID());
        assertEquals(mobile, app().getUserMobile());
        DataHolder accounts = app().getDataBase().read("SELECT acc_name, s_id FROM tbl_account");
        assertEquals(1, accounts.getRow().size());
        assertEquals("Wallet", accounts.getRow().get(0).get("acc_name"));
    }

    @Test
    public void resetPasswordWithOtpThenLoginWithTheNewOne() throws Exception {
        String mobile = newMobile();
        registerOnServer(mobile, "91", "oldpass");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        click(R.id.tvForgotPassword);
        type(current().getView(), R.id.edtMobile, mobile);
        // On the forgot-password screen the submit button also has the id btnLogin.
        click(R.id.btnLogin);

        waitUntil(() -> current() instanceof OTPFragment);
        type(current().getView(), R.id.edtOTP, StubServer.otpFor("91" + mobile));
        type(current().getView(), R.id.edtPassword, "newpass");
        type(current().getView(), R.id.edtConfirmPassword, "newpass");
        click(R.id.btnSubmit);

        // After the reset the activity is back on LoginFragment with the success message. The old
        // password must then fail, and the new one must open HomeActivity.
        waitUntil(() -> current() instanceof LoginFragment && "Password changed successfully".equals(dialogMessage()));
        login(mobile, "oldpass");
        waitUntil(() -> "Invalid mobile number or password".equals(dialogMessage()));
        login(mobile, "newpass");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatingTheActivityOnTheOtpScreenReopensLogin() throws Exception {
        String mobile = newMobile();
        registerOnServer(mobile, "91", "oldpass");
        click(R.id.tvForgotPassword);
        type(current().getView(), R.id.edtMobile, mobile);
        click(R.id.btnLogin);
        waitUntil(() -> current() instanceof OTPFragment);

        // After recreation the content frame shows LoginFragment, not the OTP screen that was open
        // before.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void blankOrWrongFieldsShowTheirMessages() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // The checks come in order: an empty form reports the mobile number first, a valid mobile
        // then reports the password, and a user name that is not an email is reported on
        // edtUserName.
        click(R.id.btnLogin);
        assertEquals(app().getString(R.string.validation_mobile_not_valid), error(R.id.edtMobile));
        type(current().getView(), R.id.edtMobile, "9812345678");
        click(R.id.btnLogin);
        assertEquals(app().getString(R.string.validation_password), error(R.id.edtPassword));
        type(current().getView(), R.id.edtUserName, "not-an-email");
        click(R.id.btnLogin);
        assertEquals(app().getString(R.string.validation_email), error(R.id.edtUserName));

        // On the register form the first name is checked first, and a five-digit mobile number
        // fails the mobile check.
        click(R.id.tvRegister);
        click(R.id.btnRegister);
        assertEquals(app().getString(R.string.validation_first_name), error(R.id.edtFirstName));
        type(current().getView(), R.id.edtFirstName, "Asha");
        type(current().getView(), R.id.edtLastName, "Rao");
        type(current().getView(), R.id.edtMobile, "98123");
        click(R.id.btnRegister);
        assertEquals(app().getString(R.string.validation_mobile_not_valid), error(R.id.edtMobile));
    }

    private void login(String mobile, String password) {
        Fragment login = current();
        ((CountryCodePicker) login.getView().findViewById(R.id.countryCode)).setCountryForPhoneCode(91);
        type(login.getView(), R.id.edtMobile, mobile);
        type(login.getView(), R.id.edtPassword, password);
        click(R.id.btnLogin);
    }

    private String error(int id) {
        return AppTestSupport.error(current().getView(), id);
    }

    private static List<String> column(DataHolder holder) {
        List<String> values = new ArrayList<>();
        // Only the first value of each row is taken, so the queries passed in here select a single
        // column.
        for (int i = 0; i < holder.getRow().size(); i++) values.add(holder.getRow().get(i).values().iterator().next());
        return values;
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.a_login_content_frame);
    }

    private void click(int id) {
        View view = current().getView().findViewById(id);
        assertNotNull(view);
        view.performClick();
        // One idle pass runs whatever the click posted, so a fragment switch or an error message
        // is already visible to the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        // The condition is checked before every idle and once more after the deadline, so a
        // condition that is already true returns at once, and one still false after 10 seconds
        // fails with "timed out".
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
