/*
 * Serializes an AccountFragment2.PrimaryLinkWrapper. Its type name goes into the first declared
 * field, and then the primary link's linkWriter fragment is delegated to FragmentWriter as both
 * fragment and root.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseWriter

internal class QuoteMarshaller(private val quote: AccountFragment2.PrimaryLinkWrapper) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = AccountFragment2.PrimaryLinkWrapper.FIELDS[0], value = quote.__typename)
        FragmentWriter.write(
            fragment = quote.primaryLink.linkWriter,
            root = quote.primaryLink.linkWriter,
            writer = writer
        )
    }
}
