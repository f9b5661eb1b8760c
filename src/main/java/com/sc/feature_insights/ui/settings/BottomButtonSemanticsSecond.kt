/*
 * Runs q_2.e on each received SemanticsPropertyReceiver, using fixed StringLookup string 41253.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object BottomButtonSemanticsSecond : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = StringLookup.get(41253)
    }
}
