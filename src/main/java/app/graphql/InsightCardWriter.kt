/*
 * Writes one GetAccountsStatusQuery.StatusDetails to a ResponseWriter, emitting name, count and
 * label against FIELDS[0], [1] and [2] in that order.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetAccountsStatusQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsightCardWriter(private val item:GetAccountsStatusQuery.StatusDetails) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetAccountsStatusQuery.StatusDetails.FIELDS[0], item.name)
        writer.writeInt(GetAccountsStatusQuery.StatusDetails.FIELDS[1], item.count)
        writer.writeString(GetAccountsStatusQuery.StatusDetails.FIELDS[2], item.label)
    }
}
