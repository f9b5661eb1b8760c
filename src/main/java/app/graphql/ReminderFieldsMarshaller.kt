/*
 * Writes an accounts-status result: its typename, then its details and its summary as nested
 * objects, each through its own writer.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetAccountsStatusQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ReminderFieldsMarshaller(val fieldsData: GetAccountsStatusQuery.AccountsStatus) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetAccountsStatusQuery.AccountsStatus.FIELDS
        writer.writeString(fields[0], fieldsData.__typename)
        // statusDetails and statusSummary are objects, so each is wrapped in its own writer
        // (InsightCardWriter or InsightDetailWriter) and passed to writeObject.
        writer.writeObject(
            fields[1],
            fieldsData.statusDetails.let { InsightCardWriter(it) },
        )
        writer.writeObject(
            fields[2],
            fieldsData.statusSummary.let { InsightDetailWriter(it) },
        )
    }
}
