/*
 * Adapts SpendSummaryReader for list elements so readList can parse each HistoricalSpendOrIncome
 * as a nested object.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SpendSummaryListItemReader : Function1<ResponseReader.ListItemReader, GetSpendAnalysisQuery.SpendSummary> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetSpendAnalysisQuery.SpendSummary {
        return reader.readObject(SpendSummaryReader)
    }
}
