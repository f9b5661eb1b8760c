/*
 * Writes a card wrapper's typename under FIELDS[0], then the nested cardFields fragment through
 * CardFieldsWriter into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HeroDetailWriter(val fragment: AccountFragment2.Card) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.Card.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(AddressFieldsWriter(fragment.card.cardFields))
    }
}
