/*
 * Builds the spend total amount from its leading string field and a required fragment decoded by
 * SpendTotalAmountFieldsReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Both reads are non-null asserted, so a missing field throws NullPointerException.
 */
val SpendTotalAmountReader: (ResponseReader) -> GetSpendAnalysisQuery.SpendTotalAmount = {
    GetSpendAnalysisQuery.SpendTotalAmount(
        it.readString(GetSpendAnalysisQuery.SpendTotalAmount.fields[0])!!,
        GetSpendAnalysisQuery.SpendTotalAmount.Fragments(
            it.readFragment(
                GetSpendAnalysisQuery.SpendTotalAmount.Fragments.fields[0],
                SpendTotalAmountFieldsReader
            )!!
        )
    )
}
