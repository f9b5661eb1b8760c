/*
 * Writes a CardSummary contact as its typename under FIELDS[0], then hands the writer to the
 * nested amount fragment so that its fields follow.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class BalanceWriter(
    private val fragment: CardSummary.Contact2
) : FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(CardSummary.Contact2.FIELDS[0], fragment.typename)
        val amount = fragment.fragment.amount
        amount.write(
            amount,
            writer
        )
    }
}
