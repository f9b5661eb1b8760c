/*
 * Maps one SmsMessage to its body text; SmsReceiver uses it as the joinToString transform.
 */
package com.sc.feature_authentication.otp.component

import android.telephony.SmsMessage

internal object SmsReceiverSmsBody : (SmsMessage) -> CharSequence {
    override fun invoke(smsMessage: SmsMessage): CharSequence {
        val messageBody: String = smsMessage.messageBody
        return messageBody
    }
}
