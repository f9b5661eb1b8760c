/*
 * Builds the spend total amount from its leading string field and a required fragment decoded by
 * SpendTotalAmountFieldsReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Both reads are non-null asserted, so a missing field throws NullPointerException.
 */
val SpendTotalAmountReader: (ResponseReader) -> GetSpendAnalysisQuery.AverageSpend = {
    GetSpendAnalysisQuery.AverageSpend(
        it.readString(GetSpendAnalysisQuery.AverageSpend.fields[0])!!,
        GetSpendAnalysisQuery.AverageSpend.AverageSpendFragments(
            it.readFragment(
                GetSpendAnalysisQuery.AverageSpend.AverageSpendFragments.fields[0],
                SpendTotalAmountFieldsReader
            )!!
        )
    )
}
