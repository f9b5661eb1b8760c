/*
 * Sends its SemanticsPropertyReceiver argument, with a StringLookup string chosen by a fixed id, to contentDescription.
 */
package com.sc.feature_melvavo.ui.reset

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ResetMobileKeyScreenLambda4Nested12 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = StringLookup.lookup(26069)
    }
}
