/*
 * Builds a DisableBudgets from a ResponseReader by reading its string field, then its Budgets
 * fragment through BudgetsMapper.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object DisableBudgetsMapper : (ResponseReader) -> DisableBudgetsMutation.DisableBudgets {
    override fun invoke(reader: ResponseReader): DisableBudgetsMutation.DisableBudgets = DisableBudgetsMutation.DisableBudgets(
        reader.readString(DisableBudgetsMutation.DisableBudgets.FIELDS[0])!!,
		DisableBudgetsMutation.DisableBudgets.Fragments(
			reader.readFragment(DisableBudgetsMutation.DisableBudgets.Fragments.FIELDS[0], BudgetsMapper)!!
		)
	) 
}
