/*
 * Stateless singleton that, when called with s, passes s and an_2.a(32608) to contentDescription.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import eqwhbtf.an_2
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OfflinePinHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {
        s.contentDescription = an_2.a(32608)
    }
}
