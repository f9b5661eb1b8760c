/*
 * Runs q_2.e on each SemanticsPropertyReceiver with the fixed StringLookup string 12817.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object OtherActionEntrypointSecond : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = StringLookup.get(12817)
    }
}
