/*
 * Writes a CardSummary provider as its typename followed by the nested amount fragment, which
 * writes its own fields into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AddressWriter(
    private val fragment: CardSummary.Provider
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Provider.FIELDS[0], fragment.typename)

        val amount = fragment.providerFragment.amount
        FragmentWriter.write(amount, amount, writer)
    }
}
