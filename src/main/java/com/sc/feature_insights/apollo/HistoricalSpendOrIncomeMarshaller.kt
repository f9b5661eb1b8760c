/*
 * Writes a GetSpendAnalysisQuery.SpendSummary through the writer, one property per RESPONSE_FIELDS
 * index from 0 to 6. Text values use a, nested objects use c with their own marshallers, lists use
 * g with separate item writers, and visible uses d.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendFragmentMarshaller
import app.graphql.SpendTransactionMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HistoricalSpendOrIncomeMarshaller(
    val historicalSpendOrIncome: GetSpendAnalysisQuery.SpendSummary
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetSpendAnalysisQuery.SpendSummary.fields

        writer.writeString(fields[0], historicalSpendOrIncome.title)

        writer.writeString(fields[1], historicalSpendOrIncome.subtitle)

        // total and average are nested objects, so each is wrapped in a marshaller of its own
        // rather than written directly.
        writer.writeObject(
            fields[2],
            SpendTransactionMarshaller(
                historicalSpendOrIncome.total
            )
        )

        writer.writeObject(
            fields[3],
            SpendFragmentMarshaller(historicalSpendOrIncome.average)
        )

        writer.writeList(
            fields[4],
            historicalSpendOrIncome.balances,
            BalanceEntriesWriter
        )

        // categories has its own item writer, distinct from the one used for balances.
        writer.writeList(
            fields[5],
            historicalSpendOrIncome.categories,
            CategorySpendsWriter
        )

        writer.writeBoolean(fields[6], historicalSpendOrIncome.visible)
    }
}
