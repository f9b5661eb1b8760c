/*
 * Writes a GetTransactionsByCategoryQuery.TransactionsByCategory through the writer. __typename,
 * edges and category are written at RESPONSE_FIELDS positions 0, 1 and 2 respectively.
 */
package com.sc.feature_insights.apollo

import app.graphql.InsightsFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionsByCategoryMarshaller(
    val transactionsByCategory: GetTransactionsByCategoryQuery.TransactionsByCategory
) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetTransactionsByCategoryQuery.TransactionsByCategory.RESPONSE_FIELDS

        writer.writeString(fields[0], transactionsByCategory.__typename)

        // edges is written as a list, and each element is handled by a dedicated item writer.
        writer.writeList(
            fields[1],
            transactionsByCategory.edges,
            `GetTransactionsByCategoryQuery$TransactionsByCategory$marshaller$1$1`.INSTANCE
        )

        writer.writeObject(
            fields[2],
            InsightsFieldsMarshaller(transactionsByCategory.category)
        )
    }
}
