/*
 * Writes a GetSpendAnalysisQuery.SpendSummary through the writer, one property per RESPONSE_FIELDS
 * index from 0 to 6. Text values use a, nested objects use c with their own marshallers, lists use
 * g with separate item writers, and visible uses d.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendFragmentMarshaller
import app.graphql.SpendTransactionMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class HistoricalSpendOrIncomeMarshaller(
    val historicalSpendOrIncome: GetSpendAnalysisQuery.SpendSummary
) : k_2 {
    override fun a(writer: p_2) {
        val fields = GetSpendAnalysisQuery.SpendSummary.RESPONSE_FIELDS

        writer.a(fields[0], historicalSpendOrIncome.title)

        writer.a(fields[1], historicalSpendOrIncome.subtitle)

        // total and average are nested objects, so each is wrapped in a marshaller of its own
        // rather than written directly.
        writer.c(
            fields[2],
            SpendTransactionMarshaller(
                historicalSpendOrIncome.total
            )
        )

        writer.c(
            fields[3],
            SpendFragmentMarshaller(historicalSpendOrIncome.average)
        )

        writer.g(
            fields[4],
            historicalSpendOrIncome.balances,
            `GetSpendAnalysisQuery$HistoricalSpendOrIncome$marshaller$1$1`.INSTANCE
        )

        // categories has its own item writer, distinct from the one used for balances.
        writer.g(
            fields[5],
            historicalSpendOrIncome.categories,
            `GetSpendAnalysisQuery$HistoricalSpendOrIncome$marshaller$1$2`.INSTANCE
        )

        writer.d(fields[6], historicalSpendOrIncome.visible)
    }
}
