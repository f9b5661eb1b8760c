/*
 * A stateless function object that passes its argument and one looked-up string to q_2.e.
 */
package com.sc.feature_insights.ui.spendanalysis

import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block applied by BudgetSetSimpleNoticeContent.
 */
internal object BudgetSetSimpleNoticeContentLambda1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = StringLookup.lookup(15324)
    }
}
