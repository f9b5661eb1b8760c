/*
 * Writes a TransactionEdge: its cursor goes under field 0, then its node goes under field 1
 * through a nested SpendEntryMarshaller given to writer.c.
 */
package app.graphql

import com.sc.feature_insights.apollo.TransactionInsightsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendGroupMarshaller(private val group: TransactionInsightsQuery.TransactionEdge) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = TransactionInsightsQuery.TransactionEdge.FIELDS
        writer.writeString(fields[0], group.cursor)
        writer.writeObject(fields[1], SpendEntryMarshaller(group.node))
    }
}
