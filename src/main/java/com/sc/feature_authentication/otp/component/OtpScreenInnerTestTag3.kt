/*
 * Sets the node's semantics test tag to the string StringLookup resolves for id 16021, so UI tests
 * can find it.
 */
package com.sc.feature_authentication.otp.component

import strings.StringLookup
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OtpScreenInnerTestTag3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.testTag = StringLookup.lookup(16021)
    }
}
