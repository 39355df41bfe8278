package com.garvovo.expania.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 62 and 22: a push message and a bank SMS, each delivered to the component the manifest registers for it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFlowTest {

    private final MyApplication app = AppTestSupport.app();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushMessagePostsNotificationWithItsText() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        event.putExtra("gcm.n.body", "Your March budget is almost used");
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        assertEquals(1, posted().size());
        assertEquals("Your March budget is almost used", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bankSmsPostsNothingWhileReadingIsOff() throws Exception {
        AppTestSupport.loginAs("1");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(sms, 0);
        assertEquals(IncomingMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);

        sms.putExtra("pdus", new Object[]{deliverPdu("5551234", "Rs 1,250.50 debited from a/c XX12 on 05-03")});
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, sms);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull("the SMS scheduled nothing", alarm);
        Intent found = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("is_expense", found.getStringExtra(app.getString(R.string.int_type_name)));
        assertEquals("1250.50", found.getStringExtra(app.getString(R.string.int_sms)));

        TransactionFromSMSServices service = Robolectric.buildService(TransactionFromSMSServices.class, found).create().get();
        service.onHandleIntent(found);
        assertTrue(posted().isEmpty());
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from a numeric sender with a UCS-2 body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(sender.length());
        pdu.write(0x81);
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        byte[] timestamp = {0x52, 0x30, 0x50, 0x21, 0x43, 0x00, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
