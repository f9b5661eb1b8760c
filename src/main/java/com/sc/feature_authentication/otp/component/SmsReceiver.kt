/*
 * Receives SMS broadcasts, joins the bodies of every message part in the intent, and hands the
 * text to one OtpCallback. Any exception in onReceive is caught and logged rather than thrown.
 */
package com.sc.feature_authentication.otp.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsMessage
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated
import app.di4.KoinAware
import app.otp3.OtpCallback
import strings.StringLookup

class SmsReceiver :
    BroadcastReceiver(),
    KoinAware {
    @NoCoverageGenerated
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        try {
            val action: String? = intent.action
            val extras: Bundle? = intent.extras
            Logger.debug(StringLookup.lookup(11949) + action + StringLookup.lookup(11950) + extras)
            // The comparison is case-sensitive, and a null action never matches, so both cases
            // return early.
            if (!intent.action.equals(StringLookup.lookup(11951), ignoreCase = false)) {
                return
            }
            val smsMessages: Array<SmsMessage> = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            var message: String =
                smsMessages.joinToString(
                    separator = StringLookup.lookup(11953),
                    transform = SmsReceiverSmsBody,
                )
            // An empty part array joins to an empty string, which counts as blank and reports
            // onTimeout.
            if (!message.isBlank()) {
                callback?.onMessage(message)
            } else {
                callback?.onTimeout()
            }
        } catch (th: Exception) {
            Logger.error(StringLookup.lookup(11954) + th, th)
        }
    }

    fun setCallback(callback: OtpCallback?) {
        Companion.callback = callback
    }

    companion object {
        /**
         * This callback is shared by every SmsReceiver instance, and the latest setCallback call
         * replaces it. While it is null, neither outcome is reported.
         */
        private var callback: OtpCallback? = null
    }
}
