/*
 * Writes a card summary address: the typename goes under response field 0, then the nested
 * longValue fragment goes to DetailFragmentWriter.write, which receives that same value twice.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class LinkFragmentWriter(@JvmField val fragment: CardSummary.Address2): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Address2.responseFields[0], fragment.typename)
        val longValue = fragment.fragment.longValue
        DetailFragmentWriter.write(longValue, longValue, writer)
    }
}
