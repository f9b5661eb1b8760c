/*
 * Writes an accounts-status result: its typename, then its details and its summary as nested
 * objects, each through its own writer.
 */
package app.graphql

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseFieldWriter
import com.sc.feature_insights.apollo.GetAccountsStatusQuery

class ReminderFieldsMarshaller(val fieldsData: GetAccountsStatusQuery.AccountsStatus) : FragmentMarshaller {
    override fun marshal(writer: ResponseFieldWriter) {
        val fields = GetAccountsStatusQuery.AccountsStatus.FIELDS
        writer.writeString(fields[0], fieldsData.typename)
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
