/*
 * Checks how SplashActivity routes from saved state. routeWith writes the login and passcode
 * flags, builds the splash from the package's launch intent and polls until it starts a screen.
 * The only test checks three cases: not logged in leads to login, logged in with a passcode to the
 * lock screen, and logged in without one to home.
 */
package com.garvovo.expania.activities;

import android.content.Intent;
import android.os.Looper;

import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** After the splash's wait the saved state picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String routeWith(boolean login, boolean passcode) throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // commit writes both flags before the splash is built, so the splash reads the new values.
        app.mEditor.putBoolean(app.getString(R.string.sp_is_login), login)
                .putBoolean(app.getString(R.string.sp_is_passcode_set), passcode).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Each pass sleeps 50 ms of wall time and then runs the main looper, for up to 200 passes
        // (about 10 seconds), and stops at the first started screen.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void routesBySavedLoginAndPasscode() throws Exception {
        // Not logged in goes to login whatever the passcode flag holds; this case uses false.
        assertEquals(LoginActivity.class.getName(), routeWith(false, false));
        assertEquals(LockActivity.class.getName(), routeWith(true, true));
        assertEquals(HomeActivity.class.getName(), routeWith(true, false));
    }
}
