/*
 * Tags a semantics receiver for tests with the StringLookup string for key 24101, and sets nothing
 * else.
 */
package com.sc.feature_melvavo.otp.impl.component

import crypto.StringLookup
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OtpResendSemanticsB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = StringLookup.get(24101)
    }
}
