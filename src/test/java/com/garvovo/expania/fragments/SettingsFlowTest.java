/*
 * Drives the settings screen through the home activity under Robolectric. Each test starts from a
 * fresh home screen built in startHome and opens settings from the side menu with openSettings. It
 * then acts on one control and checks the stored choice in the application, the next started
 * intent, or the text on the screen that control leads to. A language change restarts home, so
 * chooseLanguage replaces the home field with the newly built activity, and every later helper
 * call goes through that field.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddTransactionActivity;
import com.garvovo.expania.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

import static com.garvovo.expania.AppTestSupport.idleFor;
import static com.garvovo.expania.AppTestSupport.insertAccount;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.shownFragment;
import static com.garvovo.expania.AppTestSupport.text;
import static com.garvovo.expania.AppTestSupport.type;
import static com.garvovo.expania.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens it opens, from the home screen's side menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {

    private MyApplication app;
    /**
     * Every helper reads this field, and chooseLanguage reassigns it after a restart, so it must
     * always point at the live home activity.
     */
    private HomeActivity home;

    @Before
    public void startHome() {
        app = AppTestSupport.app();
        // Runs before the home screen is built, because the setting has to be in place when that
        // activity starts.
        AppTestSupport.skipPrivacyDialog();
        home = AppTestSupport.newUserHome();
    }

    private Fragment shown() throws InterruptedException {
        // Lets pending fragment transactions run before the fragment is read; reading straight
        // after a click could return the previous screen.
        idleFor(100);
        return shownFragment(home);
    }

    private SettingsFragment openSettings() throws InterruptedException {
        home.findViewById(R.id.tvSettings).performClick();
        return (SettingsFragment) shown();
    }

    /**
     * A row's click listener often sits on a container rather than on the text view. This walk
     * climbs parents until it finds a view with a listener. If none has one, it clicks the topmost
     * View ancestor, and nothing observable happens.
     */
    private static void clickRowWithText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no row shows " + text, view);
        // The instanceof test ends the climb at the view root, whose parent is not a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void currencyChosenInSettingsShowsOnHome() throws Exception {
        SettingsFragment settings = openSettings();
        Spinner currency = settings.rootView.findViewById(R.id.f_settings_spinner_currency_type);
        // Position 1 of the currency spinner should store "$"; the check reads the application's
        // saved value rather than the spinner.
        currency.setSelection(1);
        idleFor(100);
        assertEquals("$", app.getCurrencyValue());

        // Going back rebuilds the home fragment, so its balance now uses the new symbol; a new
        // user's zero balance shows as "$ 00.00".
        home.onBackPressed();
        TextView balance = shown().getView().findViewById(R.id.f_home_textview_balance);
        assertEquals("$ 00.00", balance.getText().toString());
    }

    @Test
    public void gujaratiChosenInSettingsShowsOnEveryScreenAndEnglishComesBack() throws Exception {
        // Position 1 selects Gujarati, and the stored code is the word "Gujarati" itself.
        chooseLanguage(1);
        assertEquals("Gujarati", app.getLanguageCode());
        assertEquals("હોમ", text(home, R.id.tvHome));
        home.findViewById(R.id.imgAdd).performClick();
        // Under Robolectric the add button only records the intent, so the form is built from that
        // intent by hand in order to read its labels.
        AddTransactionActivity form = Robolectric.buildActivity(AddTransactionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("ખર્ચ", text(form, R.id.a_add_transaction_imageview_minus));
        assertEquals("ખરીદી", text(form, R.id.a_add_transaction_textview_category));
        // openSettings goes through the replaced home field, so this opens settings inside the
        // restarted screen.
        assertEquals("પ્રતિભાવ", text(openSettings().rootView, R.id.f_settings_textview_send_feedback));

        // Position 0 switches back to English, which again finishes home and builds a new one.
        chooseLanguage(0);
        assertEquals("Home", text(home, R.id.tvHome));
    }

    /** Picks the language in Settings and follows the restart it makes to the new home screen. */
    private void chooseLanguage(int position) throws Exception {
        ((Spinner) openSettings().rootView.findViewById(R.id.spnLanguage)).setSelection(position);
        idleFor(100);
        // Confirms the language change finished the old screen before its next started intent is
        // used to build the new one.
        assertTrue(home.isFinishing());
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void defaultsChosenArePreselectedOnNewTransaction() throws Exception {
        // Adds an account named Wallet so the account dialog has a known row to pick.
        insertAccount("Wallet", "0");

        openSettings().rootView.findViewById(R.id.f_settings_textview_default).performClick();
        SettingsDefaultFragment defaults = (SettingsDefaultFragment) shown();

        defaults.rootView.findViewById(R.id.f_default_relative_account).performClick();
        ListView list = latestDialog().findViewById(R.id.d_accounts_listview);
        // Rows are built off-screen with getView and fed to performItemClick at their position;
        // each row showing "Wallet" is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (viewWithText(row, "Wallet") != null) {
                list.performItemClick(row, i, 0);
            }
        }

        defaults.rootView.findViewById(R.id.f_default_textview_expense).performClick();
        ExpandableListView tree = latestDialog().findViewById(R.id.expandableList);
        for (int i = 0; i < tree.getExpandableListAdapter().getGroupCount(); i++) {
            // Group rows of the category tree are built the same way, but clickRowWithText clicks
            // the row's own listener instead of going through the list.
            View row = tree.getExpandableListAdapter().getGroupView(i, false, null, tree);
            if (viewWithText(row, "Education") != null) {
                clickRowWithText(row, "Education");
            }
        }

        defaults.rootView.findViewById(R.id.f_default_relative_notification).performClick();
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // The notification-time dialog's custom view is the TimePicker itself.
        TimePicker picker = (TimePicker) shadowOf(time).getView();
        // On the 24-hour picker, 21:05 is saved in 12-hour form as "09:05 PM".
        picker.setHour(21);
        picker.setMinute(5);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals("09:05 PM", app.getDefaultNotificationTime());

        // The first back leaves the defaults screen for settings, and the second leaves settings
        // for home.
        home.onBackPressed();
        home.onBackPressed();
        // Called only for its idle wait, so home is showing before the add button is clicked.
        shown();
        home.findViewById(R.id.imgAdd).performClick();
        AddTransactionActivity form = Robolectric.buildActivity(AddTransactionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Wallet", text(form, R.id.a_add_transaction_textview_account));
        assertEquals("Education", text(form, R.id.a_add_transaction_textview_category));
    }

    @Test
    public void feedbackWithBadEmailShowsItsMessage() throws Exception {
        openSettings().rootView.findViewById(R.id.f_settings_textview_send_feedback).performClick();
        FeedbackFragment feedback = (FeedbackFragment) shown();
        EditText email = feedback.rootView.findViewById(R.id.f_feedback_edittext_email);
        type(feedback.rootView, R.id.f_feedback_edittext_name, "Asha");
        // The address ends at the at sign, so validation must reject it, set the field error and
        // start nothing.
        email.setText("asha@");
        type(feedback.rootView, R.id.f_feedback_edittext_message, "Nice app");
        View submit = feedback.rootView.findViewById(R.id.f_feedback_textview_submit);
        submit.performClick();
        assertEquals(app.getString(R.string.validation_email), String.valueOf(email.getError()));
        assertNull(shadowOf(home).getNextStartedActivity());

        email.setText("asha@example.org");
        submit.performClick();
        // A valid submission starts a chooser. The mail intent travels inside it as EXTRA_INTENT,
        // with the recipient as the scheme-specific part of its data URI.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@feedback.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Email : asha@example.org"));
    }

    @Test
    public void privacyPageLoadsTheShippedPage() throws Exception {
        openSettings().rootView.findViewById(R.id.f_settings_textview_policy).performClick();
        PrivacyPolicyFragment privacy = (PrivacyPolicyFragment) shown();
        WebView web = privacy.rootView.findViewById(R.id.f_privacy_policy_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Removing the asset-URL prefix gives the path under assets, so the same file the WebView
        // loaded is opened and checked for content.
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Privacy"));
        }
    }

    @Test
    public void readSmsStaysOffUntilTheSmsPermissionIsGranted() throws Exception {
        // RECEIVE_SMS has not been granted here, so the click asks for that permission instead of
        // turning reading on.
        openSettings().rootView.findViewById(R.id.f_settings_relative_read_sms).performClick();
        idleFor(100);
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(app.isReadSMSOn());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() throws Exception {
        openSettings().rootView.findViewById(R.id.f_settings_textview_more_apps).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the developer-page prefix is checked, so the developer id that follows it is not
        // pinned.
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
    }
}
