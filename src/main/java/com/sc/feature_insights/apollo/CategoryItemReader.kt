/*
 * Builds Amount1 from its leading string field and a fragment decoded by Amount1DisplayBalanceFieldsReader;
 * either one missing throws NullPointerException.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


val CategoryItemReader: (ResponseReader) -> GetSpendAnalysisQuery.CategoryItem = {
    GetSpendAnalysisQuery.CategoryItem(
        it.readString(GetSpendAnalysisQuery.CategoryItem.fields[0])!!,
        GetSpendAnalysisQuery.CategoryItem.CategoryFragments(
            it.readFragment(
                GetSpendAnalysisQuery.CategoryItem.CategoryFragments.fields[0],
                Amount1DisplayBalanceFieldsReader
            )!!
        )
    )
}
