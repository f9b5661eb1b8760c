/*
 * Sets the test tag of a semantics receiver to the string that StringLookup returns for key 24105.
 */
package com.sc.feature_melvavo.otp.impl.component

import crypto.StringLookup
import semantics.SemanticsHelper
import semantics.SemanticsPropertyReceiver

internal object OtpResendSemanticsA : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsHelper.setTestTag(receiver, StringLookup.get(24105))
    }
}
