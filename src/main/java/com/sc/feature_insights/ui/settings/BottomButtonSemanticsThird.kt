/*
 * Runs q_2.e on every SemanticsPropertyReceiver given, with the StringLookup string 47749.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object BottomButtonSemanticsThird : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = StringLookup.get(47749)
    }
}
