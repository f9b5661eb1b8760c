/*
 * Writes a card wrapper's typename under FIELDS[0], then the nested cardFields fragment through
 * CardFieldsWriter into the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountFragment2

class HeroDetailWriter(val fragment: AccountFragment2.CardWrapper) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(AccountFragment2.CardWrapper.FIELDS[0], fragment.typename)
        writer.writeFragment(CardFieldsWriter(fragment.fragments.cardFields))
    }
}
