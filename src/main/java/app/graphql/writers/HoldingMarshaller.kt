/*
 * Serializes a CardSummary.Bank. Its type name goes into the first declared field, and its
 * accountIdentity fragment is written through LeafValueMarshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseWriter

internal class HoldingMarshaller(private val holding: CardSummary.Bank) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Bank.FIELDS[0], holding.typename)
        writer.writeFragment(LeafValueMarshaller(holding.bankFragment.accountIdentity))
    }
}
