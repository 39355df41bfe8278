/*
 * Drives the premium purchase screen end to end against the test server. Setup registers a fresh
 * mobile number, logs in as the returned user, opens home and taps its upgrade entry, then builds
 * GoPremiumActivity from the intent home asked to start. One test taps buy and expects the cancel
 * toast with the purchased flag still false. The other delivers a paid purchase through
 * TestPurchases, waits for the app to record it, and then checks the success dialog, the hidden
 * buy button, a reopened screen and the status a fresh server login returns.
 */
package com.garvovo.expania.activities;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.TestPurchases;
import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.parsers.SyncDataParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garvovo.expania.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The premium screen opened from the side menu, on the billing stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GoPremiumActivityTest {

    private MyApplication app;
    private String mobile;
    private GoPremiumActivity premium;

    @Before
    public void openPremiumFromSideMenu() throws Exception {
        // The server has to be up before registerOnServer is called; startServer starts it only on
        // the first call in the JVM, so running it before every test costs nothing after that.
        StubServerRule.startServer();
        app = AppTestSupport.app();
        mobile = AppTestSupport.newMobile();
        // registerOnServer returns the new user's id, and loginAs stores it as the logged-in user,
        // so home and the premium screen act for this server account.
        AppTestSupport.loginAs(AppTestSupport.registerOnServer(mobile, "91", "secret1"));
        AppTestSupport.skipPrivacyDialog();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvUpgradeToPro).performClick();
        // Robolectric does not launch the activity home requested, so the intent is taken from
        // home's shadow and the premium screen is built from it with whatever extras home put on
        // it.
        premium = Robolectric.buildActivity(GoPremiumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the main looper so work the screen posted during setup is done before either test
        // reads its views.
        idleFor(100);
    }

    @Test
    public void unpaidByDefaultAndBuyingBuysNothing() throws Exception {
        View buy = premium.findViewById(R.id.a_go_premium_textview_buy);
        // The visible buy button together with the gone premium panel is the unpaid layout.
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.linearPremium).getVisibility());
        buy.performClick();
        // The toast is posted from the purchase flow, so the looper must run before the latest
        // toast is read.
        idleFor(200);
        assertEquals(app.getString(R.string.lbl_cancel_), ShadowToast.getTextOfLatestToast());
        assertFalse(app.isPurchased());
    }

    @Test
    public void paidPurchaseIsReportedToServerAndShown() throws Exception {
        // The dialog shown before delivery is kept so the later check can prove that a new dialog
        // appeared after the purchase.
        Dialog before = AppTestSupport.latestDialog();
        TestPurchases.deliverPaid(premium, "GPA.0001");
        long until = System.currentTimeMillis() + 15000;
        // The flag is set asynchronously after delivery, so the loop runs the looper in 50 ms
        // steps until isPurchased is true or 15 seconds of wall time pass; on timeout the
        // assertion below fails.
        while (!app.isPurchased() && System.currentTimeMillis() < until) {
            idleFor(50);
        }
        assertTrue(app.isPurchased());
        assertTrue(AppTestSupport.latestDialog() != before);
        assertEquals(app.getString(R.string.lbl_premium_success_msg), AppTestSupport.dialogMessage());
        // After a purchase the buy button is INVISIBLE, not GONE, so the exact constant is
        // checked.
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.a_go_premium_textview_buy).getVisibility());
        // A new screen built with no intent has only the stored purchase state to go on, so the
        // visible premium panel and a non-empty purchase date show that the state was saved.
        GoPremiumActivity reopened = Robolectric.buildActivity(GoPremiumActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.linearPremium).getVisibility());
        assertTrue(AppTestSupport.text(reopened, R.id.tvPurchasedDate).length() > 0);
        // A fresh login fetches the user's details from the server; status "1" there shows the
        // purchase was reported and not only saved on the device.
        SyncDataParser server = new WebMethod(app).callLoginAPI(mobile, "91", "", "secret1", new SyncDataParser());
        assertEquals("1", server.getUser_detail().getStatus());
    }
}
