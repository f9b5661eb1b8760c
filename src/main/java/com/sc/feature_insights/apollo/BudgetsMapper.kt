/*
 * Wraps Budgets.invoke as a (ResponseReader) -> Budgets function so it can be passed to
 * readFragment.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.Budgets
import com.apollographql.apollo.api.internal.ResponseReader

object BudgetsMapper : (ResponseReader) -> Budgets {
    override fun invoke(reader: ResponseReader): Budgets = Budgets.invoke(
        reader
    ) 
}
