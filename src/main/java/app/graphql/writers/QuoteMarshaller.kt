/*
 * Serializes an AccountFragment2.Balance. Its type name goes into the first declared
 * field, and then the primary link's linkWriter fragment is delegated to FragmentWriter as both
 * fragment and root.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseWriter

internal class QuoteMarshaller(private val quote: AccountFragment2.Balance) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = AccountFragment2.Balance.RESPONSE_FIELDS[0], value = quote.__typename)
        FragmentWriter.write(
            fragment = quote.primaryLink.link,
            holder = quote.primaryLink.link,
            writer = writer
        )
    }
}
