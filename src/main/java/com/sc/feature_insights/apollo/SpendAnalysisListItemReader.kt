/*
 * Lets readList build each Budget in a list by opening the element as an object and delegating to
 * SpendAnalysisReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SpendAnalysisListItemReader : Function1<ResponseReader.ListItemReader, GetSpendAnalysisQuery.SpendAnalysis> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetSpendAnalysisQuery.SpendAnalysis {
        return reader.readObject(SpendAnalysisReader)
    }
}
