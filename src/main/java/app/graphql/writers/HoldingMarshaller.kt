/*
 * Serializes a CardSummary.Bank2. Its type name goes into the first declared field, and its
 * accountIdentity fragment is written through LeafValueMarshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

internal class HoldingMarshaller(private val holding: CardSummary.Bank2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Bank2.FIELDS[0], holding.__typename)
        writer.writeFragment(LeafValueMarshaller(holding.fragments.accountIdentity))
    }
}
