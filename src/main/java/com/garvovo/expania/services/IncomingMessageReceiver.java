/*
 * Inspects incoming SMS broadcasts and, when the text contains credited, debited or transfer,
 * hands it to TransactionFromSMSServices through an alarm that fires at once. onReceive decodes
 * the first PDU, tags the message as income, expense or transfer by keyword, and attaches the
 * amount that ReturnValidAmount extracts. The message field carries the decoded body from decoding
 * into the keyword checks.
 */
package com.garvovo.expania.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.garvovo.expania.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IncomingMessageReceiver extends BroadcastReceiver {

    /**
     * Holds the body of the most recently decoded SMS; it is assigned only when the pdus array is
     * non-empty.
     */
    private String message;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras=intent.getExtras();
        if(extras!=null) {
            try {
                // A missing pdus extra leaves smsExtras null. The resulting NullPointerException,
                // like a failed cast, lands in the catch below, which only prints the stack trace.
                Object[] smsExtras = (Object[]) extras.get("pdus");
                if(smsExtras.length>0) {
                    // Only the first PDU is decoded, so for a message split across several PDUs
                    // only its first part is checked.
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) smsExtras[0]);
                    String senderNum = sms.getDisplayOriginatingAddress();
                    message = sms.getDisplayMessageBody();
                    Log.i("SmsReceiver", "senderNum: " + senderNum + "---" + sms.getOriginatingAddress());
                }
                // Keyword matching is case-sensitive, so a body that contains only "Credited" with
                // a capital letter does not pass.
                if (message!=null && (message.trim().contains("credited") || message.trim().contains("debited") || message.trim().contains("transfer"))) {

                    Intent intentService = new Intent(context, TransactionFromSMSServices.class);
                    intentService.setAction("RECEIVE_MESSAGE_ACTION_NEW");
                    // The checks run in order and the first match wins, so a body containing both
                    // credited and debited is tagged is_income, and transfer applies only when
                    // neither other word is present. The enclosing test guarantees that one type
                    // is always attached.
                    if (message.trim().contains("credited"))
                        intentService.putExtra(context.getString(R.string.int_type_name), "is_income");
                    else if (message.trim().contains("debited"))
                        intentService.putExtra(context.getString(R.string.int_type_name), "is_expense");
                    else if (message.trim().contains("debited") && message.trim().contains("credited"))
                        intentService.putExtra(context.getString(R.string.int_type_name), "is_expense");
                    else if (message.trim().contains("transfer"))
                        intentService.putExtra(context.getString(R.string.int_type_name), "is_transfer");
                    // This extra is empty when no decimal number is found; in that case the alarm
                    // below is skipped and the service never starts.
                    intentService.putExtra(context.getString(R.string.int_sms), ReturnValidAmount(message));

                    final Random fixID = new Random();
                    // The request code is random in 120..219, so consecutive messages usually get
                    // distinct PendingIntents. When two codes collide, FLAG_UPDATE_CURRENT
                    // replaces the earlier one's extras with these.
                    PendingIntent pi = PendingIntent.getService(context, 120 + fixID.nextInt(100), intentService, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    String amount = ReturnValidAmount(message);
                    if (!amount.isEmpty()) {
                        // An RTC_WAKEUP alarm set to the current time fires right away, waking the
                        // device if needed.
                        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes commas, finds the first number that has a decimal part, and formats it with at least
     * two integer digits and two decimals using US symbols. For example, "Rs 1,250.50 debited"
     * matches 1250.50 and returns "1250.50", while 5.5 returns "05.50". A whole number such as 500
     * has no decimal point, so it does not match and the result is empty.
     */
    public String ReturnValidAmount(String sms) {
        String validAmount="";

        try {
            final Pattern p = Pattern.compile("(\\d+(?:\\.\\d+))");
            final Matcher m = p.matcher(sms.replace(",", ""));
            if (m.find()) {
                double amount = Double.parseDouble(Objects.requireNonNull(m.group(1)));
                validAmount = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
            } else {
                validAmount="";
                return validAmount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validAmount;
    }

}
