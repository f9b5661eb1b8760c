/*
 * Writes the status block of a filter account (its typename, status and message) when
 * AccountsForFilterMarshaller reaches FIELDS[8].
 */
package app.graphql

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseFieldWriter
import com.sc.feature_insights.apollo.GetAccountsForFilterQuery

/**
 * Marshaller for GetAccountsForFilterQuery.StatusInfo data class
 * Implements marshal to write all fields to the writer
 */
class FilterAccountMarshaller(
    val filterAccount: GetAccountsForFilterQuery.StatusInfo,
) : FragmentMarshaller {

    override fun marshal(writer: ResponseFieldWriter) {
        writer.writeString(GetAccountsForFilterQuery.StatusInfo.FIELDS[0], filterAccount.typename)
        // status is written as its rawValue string, not as the object itself.
        writer.writeString(
            GetAccountsForFilterQuery.StatusInfo.FIELDS[1],
            filterAccount.status.rawValue,
        )
        writer.writeString(GetAccountsForFilterQuery.StatusInfo.FIELDS[2], filterAccount.message)
    }
}
