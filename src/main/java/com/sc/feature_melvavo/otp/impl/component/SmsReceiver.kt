/*
 * Receives broadcasts and logs each one's action and extras. For one exact action, it pulls the
 * SMS messages out of the intent and joins their bodies. If the joined text is not blank, it
 * notifies the listener of the shared static callback; if it is blank and a callback is set, it
 * logs an error. Every exception is caught and logged, so onReceive never throws.
 */
package com.sc.feature_melvavo.otp.impl.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringLookup
import di.AppKoinComponent
import sms.SmsCallback
import sms.SmsCallbackImpl

@StabilityInferred(parameters = 0)
class SmsReceiver : BroadcastReceiver(),
    AppKoinComponent {

    companion object {
        @JvmField
        var callback: SmsCallback? = null
    }

    @NoCoverageGenerated
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val action = intent.action
            val bundle = intent.extras
            Logger.debug(StringLookup.get(38649) + action +
                    StringLookup.get(38650) + bundle)
            // The match is case-sensitive, and a null action never matches.
            if (intent.action.equals(StringLookup.get(38651), false)) {
                val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                if (messages.joinToString(StringLookup.get(38653)) {
                        it.messageBody
                }.isNotBlank()) {
                    // This cast throws if the callback is some other SmsCallback; the catch below
                    // then logs the error.
                    callback?.let { (it as SmsCallbackImpl).smsListener.onSmsReceived() }
                } else {
                    callback?.let {
                        Logger.error(StringLookup.get(38654))
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(StringLookup.get(38655) + e, e)
        }
    }

    /**
     * This writes the companion field, so every SmsReceiver instance reads the callback that was
     * set last.
     */
    fun setCallback(callback: SmsCallback?) {
        SmsReceiver.callback = callback
    }
}
