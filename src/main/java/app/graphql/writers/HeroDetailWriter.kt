/*
 * Writes a card wrapper's typename under FIELDS[0], then the nested cardFields fragment through
 * CardFieldsWriter into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HeroDetailWriter(val fragment: AccountFragment2.CardWrapper) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.CardWrapper.FIELDS[0], fragment.typename)
        writer.writeFragment(CardFieldsWriter(fragment.fragments.cardFields))
    }
}
