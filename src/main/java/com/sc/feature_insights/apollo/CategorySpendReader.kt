/*
 * Builds a spend category from its leading string field and a balance fragment read by
 * SpendCategoryBalanceReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * A null string or fragment throws NullPointerException through the assertions.
 */
val CategorySpendReader: (ResponseReader) -> GetSpendAnalysisQuery.SpendCategory = {
    GetSpendAnalysisQuery.SpendCategory(
        it.readString(GetSpendAnalysisQuery.SpendCategory.fields[0])!!,
        GetSpendAnalysisQuery.SpendCategory.Fragments(
            it.readFragment(
                GetSpendAnalysisQuery.SpendCategory.Fragments.fields[0],
                SpendCategoryBalanceReader
            )!!
        )
    )
}
