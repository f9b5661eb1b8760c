/*
 * Writes a GetTransactionsByCategoryQuery.TransactionsByCategory through the writer. __typename,
 * edges and category are written at RESPONSE_FIELDS positions 0, 1 and 2 respectively.
 */
package com.sc.feature_insights.apollo

import app.graphql.InsightsFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionsByCategoryMarshaller(
    val transactionsByCategory: TransactionInsightsQuery.TransactionsByCategory
) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = TransactionInsightsQuery.TransactionsByCategory.FIELDS

        writer.writeString(fields[0], transactionsByCategory.typename)

        // edges is written as a list, and each element is handled by a dedicated item writer.
        writer.writeList(
            fields[1],
            transactionsByCategory.edges,
            TransactionsByCategoryEdgesMarshaller
        )

        writer.writeObject(
            fields[2],
            InsightsFieldsMarshaller(transactionsByCategory.category)
        )
    }
}
