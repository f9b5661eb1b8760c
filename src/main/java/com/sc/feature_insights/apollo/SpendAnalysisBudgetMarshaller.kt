/*
 * Writes a GetSpendAnalysisQuery.SpendAnalysis through the writer. Each property is paired with
 * the RESPONSE_FIELDS entry at the same position, so indexes and properties must stay aligned.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendAnalysisMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class SpendAnalysisBudgetMarshaller(
    val budget: GetSpendAnalysisQuery.SpendAnalysis
) : k_2 {
    override fun a(writer: p_2) {
        val fields = GetSpendAnalysisQuery.SpendAnalysis.RESPONSE_FIELDS

        writer.a(fields[0], budget.title)

        writer.a(fields[1], budget.description)

        // breakdowns goes through the list method g with its own item writer. detail is nested
        // through SpendAnalysisMarshaller.
        writer.g(fields[2], budget.breakdowns, `GetSpendAnalysisQuery$Budget$marshaller$1$1`.INSTANCE)

        writer.c(fields[3], SpendAnalysisMarshaller(budget.detail))

        writer.d(fields[4], budget.expanded)
    }
}
