/*
 * Serializes an AccountIdentity fragment as three plain strings: accountId, branchCode and
 * accountType. HoldingMarshaller uses it for a CardSummary.Bank2.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountIdentity
import com.apollographql.apollo.api.internal.ResponseWriter

internal class LeafValueMarshaller(private val leafValue: AccountIdentity) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Each value is paired with AccountIdentity.FIELDS by index only, so reordering either
        // side mislabels the output.
        val allFields = AccountIdentity.FIELDS
        writer.writeString(field = allFields[0], value = leafValue.accountId)
        writer.writeString(field = allFields[1], value = leafValue.branchCode)
        writer.writeString(field = allFields[2], value = leafValue.accountType)
    }
}
