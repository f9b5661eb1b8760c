/*
 * Reads an Amount as one required string plus the DisplayBalanceFields fragment, which is parsed
 * by AmountDisplayBalanceFieldsReader and wrapped in Amount.Fragments.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SpendItemReader : Function1<ResponseReader, GetSpendAnalysisQuery.SpendItem> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.SpendItem {
        return GetSpendAnalysisQuery.SpendItem(
            reader.readString(GetSpendAnalysisQuery.SpendItem.fields[0])!!,
            GetSpendAnalysisQuery.SpendItem.SpendItemFragments(
                reader.readFragment(GetSpendAnalysisQuery.SpendItem.SpendItemFragments.fields[0], AmountDisplayBalanceFieldsReader)!!
            )
        )
    }
}
