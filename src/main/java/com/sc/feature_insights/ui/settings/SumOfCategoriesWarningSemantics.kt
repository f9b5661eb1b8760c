/*
 * Passes every SemanticsPropertyReceiver to q_2.e along with StringLookup string 404.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object SumOfCategoriesWarningSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = StringLookup.get(404)
    }
}
