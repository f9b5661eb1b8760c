/*
 * Reads an Amount as one required string plus the DisplayBalanceFields fragment, which is parsed
 * by AmountDisplayBalanceFieldsReader and wrapped in Amount.Fragments.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SpendItemReader : Function1<ResponseReader, GetSpendAnalysisQuery.Amount> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.Amount {
        return GetSpendAnalysisQuery.Amount(
            reader.readString(GetSpendAnalysisQuery.Amount.fields[0])!!,
            GetSpendAnalysisQuery.Amount.Fragments(
                reader.readFragment(GetSpendAnalysisQuery.Amount.Fragments.fields[0], AmountDisplayBalanceFieldsReader)!!
            )
        )
    }
}
