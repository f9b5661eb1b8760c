/*
 * Sets the node's semantics test tag to the string StringLookup returns for id 23255, letting UI
 * tests locate it.
 */
package com.sc.feature_authentication.otp.component

import strings.StringLookup
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OtpResendTestTag2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.testTag = StringLookup.lookup(23255)
    }
}
