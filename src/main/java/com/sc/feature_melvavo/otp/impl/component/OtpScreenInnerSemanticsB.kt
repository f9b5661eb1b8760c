/*
 * Tags a semantics receiver for tests with the StringLookup string for key 41155, and sets nothing
 * else.
 */
package com.sc.feature_melvavo.otp.impl.component

import crypto.StringLookup
import semantics.SemanticsHelper
import semantics.SemanticsPropertyReceiver

internal object OtpScreenInnerSemanticsB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsHelper.setTestTag(receiver, StringLookup.get(41155))
    }
}
