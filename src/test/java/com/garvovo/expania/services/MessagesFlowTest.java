/*
 * Checks that messages arriving from outside the app end up as notifications. A push message goes
 * through the messaging service that the manifest resolves for the event action. An incoming SMS
 * goes to the receiver the manifest registers, which schedules an alarm; the intent saved in that
 * alarm is then run through TransactionFromSMSServices by hand. posted returns every notification
 * from the shadow notification manager, so its counts cover everything posted during a test. The
 * SMS test grants RECEIVE_SMS, switches reading on in Settings, and later switches it off to show
 * that a second message adds no notice.
 */
package com.garvovo.expania.services;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.AddTransactionActivity;
import com.garvovo.expania.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message, and a bank SMS once reading is switched on in Settings, each delivered to the component the manifest registers for it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFlowTest {

    private final MyApplication app = AppTestSupport.app();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushMessagePostsNotificationWithItsText() {
        // Resolving the action first proves the manifest maps it to this service before the
        // service is driven directly.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        // The text goes under the extra key the messaging library uses for a notification's body,
        // and it should come out unchanged as the posted text.
        event.putExtra("gcm.n.body", "Your March budget is almost used");
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        assertEquals(1, posted().size());
        assertEquals("Your March budget is almost used", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bankSmsPostsANotificationOnlyWhileReadingIsOn() throws Exception {
        AppTestSupport.skipPrivacyDialog();
        HomeActivity home = AppTestSupport.newUserHome();
        // Granting the permission before the click lets the read-SMS switch turn on instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        home.findViewById(R.id.tvSettings).performClick();
        AppTestSupport.idleFor(100);
        View readSms = AppTestSupport.shownFragment(home).getView().findViewById(R.id.f_settings_relative_read_sms);
        readSms.performClick();
        assertTrue(app.isReadSMSOn());

        // The parsed message drops the thousands comma, giving "1250.50", and the word "debited"
        // marks it is_expense in the scheduled intent's extras.
        Intent found = receiveSms("Rs 1,250.50 debited from a/c XX12 on 05-03");
        assertEquals("is_expense", found.getStringExtra(app.getString(R.string.int_type_name)));
        assertEquals("1250.50", found.getStringExtra(app.getString(R.string.int_sms)));
        // Calling onHandleIntent on the created service runs the work synchronously on the test
        // thread.
        Robolectric.buildService(TransactionFromSMSServices.class, found).create().get().onHandleIntent(found);
        assertEquals(1, posted().size());
        assertEquals(app.getString(R.string.msg_found_expense, app.getCurrencyValue(), "1250.50"),
                posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notice opens home with the saved intent; home then starts the add form,
        // whose amount field must already hold the SMS amount.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        AddTransactionActivity add = AppTestSupport.start(AddTransactionActivity.class, shadowOf(opened).getNextStartedActivity());
        assertEquals("1250.50", AppTestSupport.text(add, R.id.a_add_transaction_edittext_amount));

        // A second click turns reading off. A credit message is still delivered and handled, but
        // the notification count must stay at one.
        readSms.performClick();
        assertFalse(app.isReadSMSOn());
        Intent credit = receiveSms("Rs 3,000.00 credited to a/c XX12 on 06-03");
        Robolectric.buildService(TransactionFromSMSServices.class, credit).create().get().onHandleIntent(credit);
        assertEquals(1, posted().size());
    }

    /** Delivers a bank SMS to the receiver the manifest registers; gives the intent it schedules for the notice. */
    private Intent receiveSms(String body) throws Exception {
        // setPackage limits resolution to this app's own receivers.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(sms, 0);
        // The first receiver the manifest resolves must be IncomingMessageReceiver; it is then
        // created from that resolved class name, so a manifest mismatch fails here.
        assertEquals(IncomingMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // The SMS goes in as a "pdus" array, the extra the platform's SMS-received broadcast uses,
        // built by deliverPdu from a sender and a body.
        sms.putExtra("pdus", new Object[]{AppTestSupport.deliverPdu("5551234", body)});
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, sms);
        // The receiver defers the work through an alarm, and that alarm's pending intent carries
        // the intent the service will process.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull("the SMS scheduled nothing", alarm);
        return shadowOf(alarm.operation).getSavedIntent();
    }
}
