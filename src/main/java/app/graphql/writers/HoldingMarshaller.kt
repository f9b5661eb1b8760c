/*
 * Serializes a CardSummary.Bank2. Its type name goes into the first declared field, and its
 * accountIdentity fragment is written through LeafValueMarshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseWriter

internal class HoldingMarshaller(private val holding: CardSummary.Bank2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Bank2.FIELDS[0], holding.__typename)
        writer.writeFragment(LeafValueMarshaller(holding.fragments.accountIdentity))
    }
}
