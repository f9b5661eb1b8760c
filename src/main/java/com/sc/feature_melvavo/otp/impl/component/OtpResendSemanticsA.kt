/*
 * Sets the test tag of a semantics receiver to the string that StringLookup returns for key 24105.
 */
package com.sc.feature_melvavo.otp.impl.component

import crypto.StringLookup
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OtpResendSemanticsA : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = StringLookup.get(24105)
    }
}
