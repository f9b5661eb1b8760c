/*
 * Writes a card summary's typename, then the card fragment through
 * CreditCardAccountFieldsMarshaller; when card is null, writeFragment gets null instead of a
 * marshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary
import com.sc.core_network.apollo.fragment.CreditCardAccountFieldsMarshaller

class CardWriter(val fragment: CardSummary) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.FIELDS[0], fragment.typename)
        writer.writeFragment(fragment.card?.let { it -> CreditCardAccountFieldsMarshaller(it) })
    }
}
