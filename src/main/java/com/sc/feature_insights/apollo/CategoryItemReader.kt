/*
 * Builds Amount1 from its leading string field and a fragment decoded by CategoryItemFieldsReader;
 * either one missing throws NullPointerException.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


val CategoryItemReader: (ResponseReader) -> GetSpendAnalysisQuery.Amount1 = {
    GetSpendAnalysisQuery.Amount1(
        it.readString(GetSpendAnalysisQuery.Amount1.fields[0])!!,
        GetSpendAnalysisQuery.Amount1.Fragments(
            it.readFragment(
                GetSpendAnalysisQuery.Amount1.Fragments.fields[0],
                CategoryItemFieldsReader
            )!!
        )
    )
}
