/*
 * A stateless function object that passes its argument and one looked-up string to q_2.e.
 */
package com.sc.feature_insights.ui.spendanalysis

import crypto.StringLookup
import v1.q_2
import v1.r_2

/**
 * Semantics block applied by BudgetSetSimpleNoticeContent.
 */
internal object BudgetSetSimpleNoticeContentLambda1 : (r_2) -> Unit {
    override fun invoke(semantics: r_2) {
        q_2.e(semantics, StringLookup.lookup(15324))
    }
}
