/*
 * Writes a CardSummary contact as its typename under FIELDS[0], then hands the writer to the
 * nested amount fragment so that its fields follow.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BalanceWriter(
    private val fragment: CardSummary.Contact2
) : ResponseFieldMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(CardSummary.Contact2.FIELDS[0], fragment.typename)
        val amount = fragment.fragment.amount
        amount.write(
            amount,
            writer
        )
    }
}
