/*
 * Passes the string looked up by key 20536, together with the given SemanticsPropertyReceiver, to contentDescription.
 */
package com.sc.feature_melvavo.ui.registration

import strings.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ConfirmMobileKeySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = StringLookup.lookup(20536)
    }
}
