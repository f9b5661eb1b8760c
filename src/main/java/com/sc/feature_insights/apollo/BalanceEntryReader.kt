/*
 * Reads an IncomeCategory as one required string plus a fragment parsed by BalanceCategoryReader
 * and wrapped in IncomeCategory.Fragments.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object BalanceEntryReader : Function1<ResponseReader, GetSpendAnalysisQuery.IncomeCategory> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.IncomeCategory {
        return GetSpendAnalysisQuery.IncomeCategory(
            reader.readString(GetSpendAnalysisQuery.IncomeCategory.fields[0])!!,
            GetSpendAnalysisQuery.IncomeCategory.Fragments(
                reader.readFragment(GetSpendAnalysisQuery.IncomeCategory.Fragments.fields[0], BalanceCategoryReader)!!
            )
        )
    }
}
