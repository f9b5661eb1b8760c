/*
 * Writes a CardSummary provider as its typename followed by the nested amount fragment, which
 * writes its own fields into the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class AddressWriter(
    private val fragment: CardSummary.Provider2
) : FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(CardSummary.Provider2.FIELDS[0], fragment.typename)

        val amount = fragment.fragment.amount
        amount.write(amount, writer)
    }
}
