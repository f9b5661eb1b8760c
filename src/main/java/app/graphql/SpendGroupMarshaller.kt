/*
 * Writes a TransactionEdge: its cursor goes under field 0, then its node goes under field 1
 * through a nested SpendEntryMarshaller given to writer.c.
 */
package app.graphql

import com.sc.feature_insights.apollo.TransactionInsightsQuery

class SpendGroupMarshaller(private val group: TransactionInsightsQuery.TransactionEdge) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        val fields = TransactionInsightsQuery.TransactionEdge.fields
        writer.a(fields[0], group.cursor)
        writer.c(fields[1], SpendEntryMarshaller(group.node))
    }
}
