package com.garvovo.expania;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Small shared steps of the tests: the app, a logged-in user, the main looper, started screens. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Saves a login as the app does after a successful login (no passcode). */
    public static void loginAs(String userId) {
        MyApplication app = app();
        app.mEditor.putBoolean(app.getString(R.string.sp_is_login), true)
                .putString(app.getString(R.string.sp_user_id), userId).commit();
    }

    /** Runs the main looper's due work, letting background threads post to it for up to ms. */
    public static void idleFor(long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < until);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ms for the activity to start another screen; null if none. */
    public static Intent nextStarted(Activity activity, long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }
}
