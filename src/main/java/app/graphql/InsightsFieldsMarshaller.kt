/*
 * Writes a transaction category's id, system flag and name into a response writer, each at its
 * position in the query's FIELDS array.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsightsFieldsMarshaller(val data: TransactionInsightsQuery.TransactionCategory) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionInsightsQuery.TransactionCategory.FIELDS[0], data.id)
        writer.writeBoolean(TransactionInsightsQuery.TransactionCategory.FIELDS[1], data.isSystem)
        // The name is a custom scalar field, so it is written with writeCustom, and its field has
        // to be cast to CustomTypeField.
        writer.writeCustom(TransactionInsightsQuery.TransactionCategory.FIELDS[2] as ResponseField.CustomTypeField, data.name)
    }
}
