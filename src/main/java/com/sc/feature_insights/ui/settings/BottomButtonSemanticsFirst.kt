/*
 * Runs q_2.e on each SemanticsPropertyReceiver passed in, with a fixed StringLookup string.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object BottomButtonSemanticsFirst : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = StringLookup.get(41290)
    }
}
