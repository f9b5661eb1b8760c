/*
 * Serializes a list of HistoricalSpendOrIncome into a response list, writing every entry through
 * HistoricalSpendOrIncomeMarshaller.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object HistoricalSpendOrIncomeListWriter : Function2<List<GetSpendAnalysisQuery.SpendSummary?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(historical_spend_or_history: List<GetSpendAnalysisQuery.SpendSummary?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list produces no writes; otherwise entries are written in order.
        historical_spend_or_history?.forEach {
            listItemWriter.writeObject(it?.let { HistoricalSpendOrIncomeMarshaller(it) })
        }
    }
}
