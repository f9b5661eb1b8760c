/*
 * Passes the string looked up by key 47410 to contentDescription, together with the given SemanticsPropertyReceiver.
 */
package com.sc.feature_melvavo.ui.registration

import strings.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object MobileKeySetUpSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = StringLookup.lookup(47410)
    }
}
