/*
 * Passes the string found at key 30874, with the given SemanticsPropertyReceiver, to contentDescription.
 */
package com.sc.feature_melvavo.ui.registration

import strings.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object InitMobileKeySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = StringLookup.lookup(30874)
    }
}
