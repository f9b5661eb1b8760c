/*
 * Writes a list of CategoryBudget into a response list, serializing each entry as an object
 * through SpendAnalysisDataMarshaller.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendAnalysisDataMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal object SpendAnalysisDataListWriter : Function2<List<GetSpendAnalysisQuery.SpendBreakdown?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(data: List<GetSpendAnalysisQuery.SpendBreakdown?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no elements, and entries keep their list order.
        data?.forEach {
            listItemWriter.writeObject(it?.let { SpendAnalysisDataMarshaller(it) })
        }
    }
}
