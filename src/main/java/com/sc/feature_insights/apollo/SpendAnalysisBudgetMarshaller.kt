/*
 * Writes a GetSpendAnalysisQuery.SpendAnalysis through the writer. Each property is paired with
 * the RESPONSE_FIELDS entry at the same position, so indexes and properties must stay aligned.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendAnalysisMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendAnalysisBudgetMarshaller(
    val budget: GetSpendAnalysisQuery.SpendAnalysis
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetSpendAnalysisQuery.SpendAnalysis.fields

        writer.writeString(fields[0], budget.title)

        writer.writeString(fields[1], budget.description)

        // breakdowns goes through the list method g with its own item writer. detail is nested
        // through SpendAnalysisMarshaller.
        writer.writeList(fields[2], budget.breakdowns, SpendAnalysisDataListWriter)

        writer.writeObject(fields[3], SpendAnalysisMarshaller(budget.detail))

        writer.writeBoolean(fields[4], budget.expanded)
    }
}
