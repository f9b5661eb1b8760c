/*
 * Serializes one filter account into a response writer: eight string fields, then a nested status
 * object, then the last-updated string, each at its index in the query's FIELDS array.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetAccountsForFilterQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Marshaller for GetAccountsForFilterQuery.AccountsForFilter data class
 * Implements marshal to write all fields to the writer
 */
class AccountsForFilterMarshaller(
    val account: GetAccountsForFilterQuery.AccountsForFilter,
) : ResponseFieldMarshaller {

    /**
     * Each FIELDS index must match the value written with it, so reordering the query's fields
     * without updating these indices would put values under the wrong keys.
     */
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[0], account.__typename)
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[1], account.id)
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[2], account.bankName)
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[3], account.name)
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[4], account.description)
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[5], account.number)
        writer.writeString(GetAccountsForFilterQuery.AccountsForFilter.FIELDS[6], account.type)
        writer.writeString(
            GetAccountsForFilterQuery.AccountsForFilter.FIELDS[7],
            account.currency,
        )
        // status is a nested object, so it is written with writeObject and its own
        // FilterAccountMarshaller instead of as a string.
        writer.writeObject(
            GetAccountsForFilterQuery.AccountsForFilter.FIELDS[8],
            account.status.let {
                FilterAccountMarshaller(it)
            },
        )
        // lastUpdated comes last, at index 9, after the nested status object.
        writer.writeString(
            GetAccountsForFilterQuery.AccountsForFilter.FIELDS[9],
            account.accountLabel,
        )
    }
}
