/*
 * Tests the frame around HomeActivity for logged-in user "7", who has a default account and has
 * the privacy dialog skipped. The first test checks the header title and its five icons, opens the
 * drawer from the end edge, and swaps fragments through drawer entries and bottom radio buttons;
 * export opens GoPremiumActivity until the purchased preference is true. The second test toggles
 * the sync spinner by broadcast, hides the ad banner after a purchase and a pause/resume, and
 * sends new intents that start the add screen from SMS extras or show the home fragment from a
 * notification. Both tests drive time through the main looper with settle and idle.
 */
package com.garvovo.expania.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.fragments.AccountsFragment;
import com.garvovo.expania.fragments.ExportFragment;
import com.garvovo.expania.fragments.HomeFragment;
import com.garvovo.expania.fragments.PayeeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import static com.garvovo.expania.AppTestSupport.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's frame: header, drawer, bottom bar, premium gate, ad banner, sync spinner and the SMS launch. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final MyApplication app = AppTestSupport.app();
    /**
     * The controller is kept so a test can later pause, resume and deliver new intents to this
     * same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        AppTestSupport.loginAs("7");
        AppTestSupport.skipPrivacyDialog();
        // The account is created for user "7", the same id loginAs stored, so it belongs to the
        // logged-in user.
        app.getDataBase().insertDefaultAccount("7");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // One second of looper time lets setup's posted work finish before any view is read.
        idle();
    }

    @Test
    public void headerDrawerAndBottomBarOpenEachSectionAndExportNeedsPremium() {
        assertEquals(app.getString(R.string.app_name), ((TextView) home.findViewById(R.id.a_home_textview_title)).getText().toString());
        // The two left options, the two right options and the add button must all show in the
        // header.
        for (int id : new int[]{R.id.imgLeftOption1, R.id.imgLeftOption2, R.id.imgRightOption1, R.id.imgRightOption2, R.id.imgAdd}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.tvMenu).performClick();
        // The drawer slides open over time, so it is settled frame by frame before its state is
        // read; it opens from the END side.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        home.findViewById(R.id.tvPayee).performClick();
        // Choosing a drawer entry both closes the drawer and swaps the fragment, and the close is
        // animated, so the drawer is settled again.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertTrue(shownFragment(home) instanceof PayeeListFragment);
        home.findViewById(R.id.rbAccount).performClick();
        idle();
        assertTrue(shownFragment(home) instanceof AccountsFragment);
        home.findViewById(R.id.tvHome).performClick();
        idle();
        assertTrue(shownFragment(home) instanceof HomeFragment);
        // Going home from the drawer also moves the bottom bar's check from the accounts button
        // back to the home button.
        assertTrue(((RadioButton) home.findViewById(R.id.rbHome)).isChecked());
        assertFalse(((RadioButton) home.findViewById(R.id.rbAccount)).isChecked());

        home.findViewById(R.id.tvExportReport).performClick();
        idle();
        // With the purchased flag unset, export starts the premium screen and leaves the home
        // fragment shown.
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shownFragment(home) instanceof HomeFragment);
        // commit writes the flag at once; the next export click reads it without restarting home.
        app.mEditor.putBoolean(app.getString(R.string.sp_is_purchased), true).commit();
        home.findViewById(R.id.tvExportReport).performClick();
        idle();
        assertTrue(shownFragment(home) instanceof ExportFragment);
    }

    @Test
    public void syncSpinnerAdBannerAndSmsLaunch() {
        View spinner = home.findViewById(R.id.a_home_sync_loading);
        assertEquals(View.GONE, spinner.getVisibility());
        // The broadcast action is the app's package name; bundle_from true shows the spinner and
        // false hides it, and the receiver runs on the main looper, so it is idled after each
        // send.
        app.sendBroadcast(new Intent("com.garvovo.expania").putExtra(app.getString(R.string.bundle_from), true));
        idle();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        app.sendBroadcast(new Intent("com.garvovo.expania").putExtra(app.getString(R.string.bundle_from), false));
        idle();
        assertEquals(View.GONE, spinner.getVisibility());

        View ads = home.findViewById(R.id.a_home_linear_ads);
        home.findViewById(R.id.rbAccount).performClick();
        idle();
        // The banner is checked while the accounts tab is selected; unpaid, it is visible.
        assertEquals("unpaid users see the banner", View.VISIBLE, ads.getVisibility());
        app.mEditor.putBoolean(app.getString(R.string.sp_is_purchased), true).commit();
        // Pausing and resuming makes home read the purchased flag on resume before the banner is
        // checked again.
        controller.pause().resume();
        assertEquals(View.GONE, ads.getVisibility());

        // Delivering an intent with the SMS flag makes home start the add screen, passing amount
        // and type through and adding today's date formatted with DATE_FORMAT_1 in Locale.US.
        controller.newIntent(new Intent(home, HomeActivity.class)
                .putExtra(app.getString(R.string.int_from_sms), true)
                .putExtra(app.getString(R.string.int_amount), "250")
                .putExtra(app.getString(R.string.int_type_name), "is_expense"));
        Intent add = shadowOf(home).getNextStartedActivity();
        assertNotNull(add);
        assertEquals(AddTransactionActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("250", add.getStringExtra(app.getString(R.string.int_amount)));
        assertEquals("is_expense", add.getStringExtra(app.getString(R.string.int_type_name)));
        assertEquals(new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US).format(System.currentTimeMillis()),
                add.getStringExtra(app.getString(R.string.int_date)));

        // A notification intent leaves home showing its HomeFragment.
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra(app.getString(R.string.int_from_notification), true));
        idle();
        assertTrue(shownFragment(home) instanceof HomeFragment);
    }

    /** Runs the drawer's slide frame by frame (Robolectric draws no frames of its own). */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give one second of looper time, and computeScroll on each step
        // advances the drawer's slide.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
