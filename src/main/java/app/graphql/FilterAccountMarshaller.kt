/*
 * Writes the status block of a filter account (its typename, status and message) when
 * AccountsForFilterMarshaller reaches FIELDS[8].
 */
package app.graphql

import com.sc.feature_insights.apollo.GetAccountsForFilterQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Marshaller for GetAccountsForFilterQuery.StatusInfo data class
 * Implements marshal to write all fields to the writer
 */
class FilterAccountMarshaller(
    val filterAccount: GetAccountsForFilterQuery.StatusInfo,
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetAccountsForFilterQuery.StatusInfo.FIELDS[0], filterAccount.__typename)
        // status is written as its rawValue string, not as the object itself.
        writer.writeString(
            GetAccountsForFilterQuery.StatusInfo.FIELDS[1],
            filterAccount.code.rawValue,
        )
        writer.writeString(GetAccountsForFilterQuery.StatusInfo.FIELDS[2], filterAccount.label)
    }
}
