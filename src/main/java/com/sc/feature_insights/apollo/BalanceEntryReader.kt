/*
 * Reads an IncomeCategory as one required string plus a fragment parsed by IncomeCategoryBalanceReader
 * and wrapped in IncomeCategory.Fragments.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object BalanceEntryReader : Function1<ResponseReader, GetSpendAnalysisQuery.BalanceEntry> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.BalanceEntry {
        return GetSpendAnalysisQuery.BalanceEntry(
            reader.readString(GetSpendAnalysisQuery.BalanceEntry.fields[0])!!,
            GetSpendAnalysisQuery.BalanceEntry.BalanceEntryFragments(
                reader.readFragment(GetSpendAnalysisQuery.BalanceEntry.BalanceEntryFragments.fields[0], IncomeCategoryBalanceReader)!!
            )
        )
    }
}
