/*
 * Listens for incoming SMS broadcasts, looks in each message body for a standalone eight-digit
 * code and saves the sender number and that code in private SharedPreferences. onReceive first
 * asks DeviceInfoHelper.getIncomingSmsCode whether a code is already known and returns at once if
 * so. Otherwise it turns every PDU into an SmsMessage and passes its body to parseSmsCode. Errors
 * in either step are logged and swallowed, so the broadcast never fails.
 */
package com.zennotor.vcc.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.telephony.gsm.SmsMessage;

import timber.log.Timber;
import com.zennotor.vcc.android.InjectingBroadcastReceiver;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IncomingSmsReceiver extends InjectingBroadcastReceiver {

    /**
     * Used as the SharedPreferences file name; the two tags below are the keys inside that file.
     */
    public static String IncomingSmsReceiverTag = "VccIncomingSmsReceiver";
    public static String IncomingSmsReceiverNumberTag = "IncomingSmsReceiverNumberTag";
    public static String IncomingSmsReceiverMessageCodeTag = "IncomingSmsReceiverMessageCodeTag";

    /**
     * Matches the SMS_RECEIVED broadcast action, for callers that register this receiver with a
     * filter.
     */
    public static final IntentFilter INTENT_FILTER = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

    private String parseSmsCode(String smsBody){

        String smsCode = null;

        if (smsBody != null) {
            try {

                // Matches exactly eight digits with whitespace or the start or end of the text on
                // both sides. In "code 12345678 now" it finds 12345678, while "123456789" and
                // "A12345678" give no match.
                final Pattern regexOnlyDigit = Pattern.compile("(?<=\\s|^)[0-9]{8}(?=\\s|$)");
                Matcher matcher = regexOnlyDigit.matcher(smsBody);

                // The first match ends the loop, so with two codes in one body only the first is
                // returned; with none, smsCode stays null.
                while (matcher.find()) {

                    smsCode = matcher.group(0);

                    Timber.d("Parsing incoming sms. Find code candidate");

                    if(smsCode.length() == 8){
                        Timber.d("Parsing incoming sms. Find proper code");
                        break;
                    }
                }

            } catch (Exception ex) {
                Timber.e(ex, "Portal authorization parsing sms code exception");
            }
        }

        // Logs only whether a code was found, never the code itself.
        Timber.d("Parsed sms code found:%s", smsCode != null);
        return smsCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        BaseBundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;
        String senderNum = "";
        String message = "";

        try {

            String incomingCode = DeviceInfoHelper.getIncomingSmsCode(context);

            if(incomingCode != null){
                Timber.d("SmsReceiver skip message");
                return;
            }

            if (bundle != null) {

                //---retrieve the SMS message received---
                Object[] pdus = (Object[]) bundle.get("pdus");
                // Each PDU is handled on its own, so when several PDUs carry a code, a later one
                // overwrites the number and code saved for an earlier one.
                msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    senderNum = msgs[i].getDisplayOriginatingAddress();
                    message = msgs[i].getDisplayMessageBody();

                    String smsCode = parseSmsCode(message);

                    Timber.d("SmsReceiver senderNum:%s,smsCodeFound:%s", senderNum, smsCode != null);

                    if(smsCode != null){
                        SharedPreferences prefs = context.getSharedPreferences(IncomingSmsReceiverTag, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(IncomingSmsReceiverNumberTag, senderNum);
                        editor.putString(IncomingSmsReceiverMessageCodeTag, smsCode);
                        // apply writes to disk asynchronously, but readers of the same preferences
                        // see the new values in memory right away.
                        editor.apply();
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "SmsReceiver exception smsReceiver");
        }
    }
}
