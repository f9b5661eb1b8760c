/*
 * Marshals an AccountFragment2 tertiary link wrapper by writing its typename under the first
 * wrapper field and passing the wrapped tertiaryLink.link fragment on to FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemFragmentWriter(val fragment: AccountFragment2.Product) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.Product.RESPONSE_FIELDS[0], fragment.__typename)
        FragmentWriter.
            write(fragment.tertiaryLink.link, fragment.tertiaryLink.link, writer)
    }
}
