/*
 * Builds the income total amount from its leading string field and a required fragment decoded by
 * IncomeTotalAmountFieldsReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Both reads are non-null asserted, so a missing field throws NullPointerException.
 */
val IncomeTotalAmountReader: (ResponseReader) -> GetSpendAnalysisQuery.TotalSpend = {
    GetSpendAnalysisQuery.TotalSpend(
        it.readString(GetSpendAnalysisQuery.TotalSpend.fields[0])!!,
        GetSpendAnalysisQuery.TotalSpend.TotalFragments(
            it.readFragment(
                GetSpendAnalysisQuery.TotalSpend.TotalFragments.fields[0],
                IncomeTotalAmountFieldsReader
            )!!
        )
    )
}
