/*
 * Covers two session behaviours of HomeActivity. In the first test user "1" is logged in without
 * skipping the privacy dialog: the first home shows a dialog whose WebView loaded privacy_url, an
 * asset page the test opens and finds non-empty, and the close button dismisses it; a second home
 * after ShadowDialog.reset shows no privacy dialog. In the second test a user registered on the
 * server logs out from the drawer and confirms. It then expects LoginActivity, cleared login state
 * and empty local tables, while a fresh server login still returns the "Default" account.
 */
package com.garvovo.expania.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.parsers.SyncDataParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.loginAs;
import static com.garvovo.expania.AppTestSupport.newMobile;
import static com.garvovo.expania.AppTestSupport.nextStarted;
import static com.garvovo.expania.AppTestSupport.registerOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the home screen: the privacy dialog shown once, and logging out from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeSessionTest {

    @Test
    public void privacyDialogShowsOnceWithTheShippedPage() throws Exception {
        loginAs("1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = privacyDialog();
        assertNotNull("no privacy dialog", dialog);
        // The WebView's shadow records the last URL it was asked to load, which must equal the
        // privacy_url resource.
        String url = shadowOf((WebView) dialog.findViewById(R.id.d_privacy_policy_web_view)).getLastLoadedUrl();
        assertEquals(app().getString(R.string.privacy_url), url);
        try (InputStream page = app().getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(page.read() > 0);
        }
        dialog.findViewById(R.id.d_privacy_policy_imageview_close).performClick();
        assertFalse(dialog.isShowing());

        // Resetting the recorded dialogs makes privacyDialog look only at dialogs from the second
        // home.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // No privacy dialog on the second home shows that the dismissal was remembered.
        assertNull(privacyDialog());
    }

    @Test
    public void logoutUploadsUnsyncedRowsAndReturnsToLogin() throws Exception {
        // Registration and the logout upload both talk to the server, so it must be running.
        StubServerRule.startServer();
        String mobile = newMobile();
        String userId = registerOnServer(mobile, "91", "pass123");
        loginAs(userId);
        // The default account is inserted only locally; the server returning it after logout shows
        // logout uploaded it.
        app().getDataBase().insertDefaultAccount(userId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.tvLogout).performClick();
        // The logout tap posts a confirmation dialog, so the looper runs before latestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        // nextStarted, with a 10000 limit, waits for the activity home starts once logout's work
        // is done.
        Intent next = nextStarted(home, 10000);

        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(app().isLogin());
        assertEquals("", app().getUserID());
        // The next user starts with empty tables; the server keeps this user's rows.
        assertEquals(0, app().getDataBase().read("SELECT account_id FROM tbl_account").getRow().size());
        // Logging in again returns what the server holds; its first account named "Default" is the
        // row inserted above.
        SyncDataParser server = new WebMethod(app()).callLoginAPI(mobile, "91", "", "pass123", new SyncDataParser());
        assertEquals("Default", server.getTbl_account().get(0).getAcc_name());
    }

    /**
     * Returns the first recorded dialog that is still showing and holds the privacy WebView, or
     * null when none does.
     */
    private static Dialog privacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.d_privacy_policy_web_view) != null) return dialog;
        }
        return null;
    }
}
