/*
 * Sets the node's semantics test tag to the string StringLookup resolves for id 16021, so UI tests
 * can find it.
 */
package com.sc.feature_authentication.otp.component

import strings.StringLookup
import v1.SemanticsHelper
import v1.SemanticsPropertyReceiver

internal object OtpScreenInnerTestTag3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        SemanticsHelper.setTestTag(semanticsPropertyReceiver, StringLookup.lookup(16021))
    }
}
