/*
 * Writes a CardSummary contact as its typename under FIELDS[0], then hands the writer to the
 * nested amount fragment so that its fields follow.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ContactBalanceWriter(
    private val fragment: CardSummary.Contact
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Contact.FIELDS[0], fragment.typename)
        val amount = fragment.contactFragment.amount
        FragmentWriter.write(
            amount,
            amount,
            writer
        )
    }
}
