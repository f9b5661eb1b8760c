/*
 * Builds the income total amount from its leading string field and a required fragment decoded by
 * IncomeTotalAmountFieldsReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Both reads are non-null asserted, so a missing field throws NullPointerException.
 */
val IncomeTotalAmountReader: (ResponseReader) -> GetSpendAnalysisQuery.IncomeTotalAmount = {
    GetSpendAnalysisQuery.IncomeTotalAmount(
        it.readString(GetSpendAnalysisQuery.IncomeTotalAmount.fields[0])!!,
        GetSpendAnalysisQuery.IncomeTotalAmount.Fragments(
            it.readFragment(
                GetSpendAnalysisQuery.IncomeTotalAmount.Fragments.fields[0],
                IncomeTotalAmountFieldsReader
            )!!
        )
    )
}
