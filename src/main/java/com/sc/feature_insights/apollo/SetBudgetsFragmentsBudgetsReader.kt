/*
 * Builds the Budgets fragment for SetBudgetsDataReader by passing the response reader straight to
 * its constructor.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.Budgets
import com.apollographql.apollo.api.internal.ResponseReader

internal object SetBudgetsFragmentsBudgetsReader : (ResponseReader) -> Budgets {
    override fun invoke(responseReader: ResponseReader): Budgets {
        return Budgets(responseReader)
    }
}
