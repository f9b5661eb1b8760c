/*
 * Writes one GetAccountsStatusQuery.StatusSummary to a ResponseWriter, emitting name, count and
 * label against FIELDS[0], [1] and [2] in that order.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetAccountsStatusQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsightDetailWriter(private val item: GetAccountsStatusQuery.StatusSummary) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetAccountsStatusQuery.StatusSummary.FIELDS[0], item.name)
        writer.writeInt(GetAccountsStatusQuery.StatusSummary.FIELDS[1], item.count)
        writer.writeString(GetAccountsStatusQuery.StatusSummary.FIELDS[2], item.label)
    }
}
