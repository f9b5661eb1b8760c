/*
 * Builds a spend category from its leading string field and a balance fragment read by
 * SpendCategoryBalanceReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * A null string or fragment throws NullPointerException through the assertions.
 */
val CategorySpendReader: (ResponseReader) -> GetSpendAnalysisQuery.CategorySpend = {
    GetSpendAnalysisQuery.CategorySpend(
        it.readString(GetSpendAnalysisQuery.CategorySpend.fields[0])!!,
        GetSpendAnalysisQuery.CategorySpend.CategorySpendFragments(
            it.readFragment(
                GetSpendAnalysisQuery.CategorySpend.CategorySpendFragments.fields[0],
                SpendCategoryBalanceReader
            )!!
        )
    )
}
