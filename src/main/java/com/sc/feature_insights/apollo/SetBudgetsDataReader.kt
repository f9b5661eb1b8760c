/*
 * Reads the setBudgets mutation result into SetBudgets, wrapping the Budgets fragment from
 * SetBudgetsFragmentsBudgetsReader in Fragments.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.Budgets
import com.sc.feature_insights.apollo.SetBudgetsMutation.SetBudgets
import com.sc.feature_insights.apollo.SetBudgetsMutation.SetBudgets.Fragments
import com.apollographql.apollo.api.internal.ResponseReader

internal object SetBudgetsDataReader : (ResponseReader) -> SetBudgets {
    override fun invoke(responseReader: ResponseReader): SetBudgets {
        // These indices come from RESPONSE_FIELDS, not FIELDS as in the query readers. The
        // typename and the Budgets fragment are forced with !!, so a null fragment throws
        // NullPointerException.
        return SetBudgets(
            __typename = responseReader.readString(SetBudgets.RESPONSE_FIELDS[0])!!,
            fragments = responseReader.readFragment<Budgets>(Fragments.RESPONSE_FIELDS[0], SetBudgetsFragmentsBudgetsReader)!!.let { budgets ->
                Fragments(
                    budgets = budgets
                )
            }
        )
    }
}
