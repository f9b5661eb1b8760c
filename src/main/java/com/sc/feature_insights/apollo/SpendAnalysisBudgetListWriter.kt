/*
 * Writes a Budget list into a response list, marshalling each entry as an object with
 * SpendAnalysisBudgetMarshaller, in order.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object SpendAnalysisBudgetListWriter : Function2<List<GetSpendAnalysisQuery.SpendAnalysis?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(data: List<GetSpendAnalysisQuery.SpendAnalysis?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Null input writes nothing.
        data?.forEach {
            listItemWriter.writeObject(it?.let { SpendAnalysisBudgetMarshaller(it) })
        }
    }
}
