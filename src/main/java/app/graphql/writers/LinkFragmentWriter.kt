/*
 * Writes a card summary address: the typename goes under response field 0, then the nested
 * longValue fragment goes to DetailFragmentWriter.write, which receives that same value twice.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LinkFragmentWriter(@JvmField val fragment: CardSummary.Address): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Address.FIELDS[0], fragment.typename)
        val longValue = fragment.addressFragment.longValue
        DetailFragmentWriter.write(longValue, longValue, writer)
    }
}
