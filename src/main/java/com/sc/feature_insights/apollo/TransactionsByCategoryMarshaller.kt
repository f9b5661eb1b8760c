/*
 * Writes a GetTransactionsByCategoryQuery.TransactionsByCategory through the writer. __typename,
 * edges and category are written at RESPONSE_FIELDS positions 0, 1 and 2 respectively.
 */
package com.sc.feature_insights.apollo

import app.graphql.InsightsFieldsMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class TransactionsByCategoryMarshaller(
    val transactionsByCategory: GetTransactionsByCategoryQuery.TransactionsByCategory
) :
    k_2 {
    override fun a(writer: p_2) {
        val fields = GetTransactionsByCategoryQuery.TransactionsByCategory.RESPONSE_FIELDS

        writer.a(fields[0], transactionsByCategory.__typename)

        // edges is written as a list, and each element is handled by a dedicated item writer.
        writer.g(
            fields[1],
            transactionsByCategory.edges,
            `GetTransactionsByCategoryQuery$TransactionsByCategory$marshaller$1$1`.INSTANCE
        )

        writer.c(
            fields[2],
            InsightsFieldsMarshaller(transactionsByCategory.category)
        )
    }
}
