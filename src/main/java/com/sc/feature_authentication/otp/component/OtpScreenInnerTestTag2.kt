/*
 * Sets the node's semantics test tag to the string StringLookup returns for id 1600, letting UI
 * tests locate it.
 */
package com.sc.feature_authentication.otp.component

import strings.StringLookup
import v1.SemanticsHelper
import v1.SemanticsPropertyReceiver

internal object OtpScreenInnerTestTag2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        SemanticsHelper.setTestTag(semanticsPropertyReceiver, StringLookup.lookup(1600))
    }
}
