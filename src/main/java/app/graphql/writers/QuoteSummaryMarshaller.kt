/*
 * Serializes an AccountFragment2.Product1 the same way QuoteMarshaller serializes the
 * primary wrapper: the type name goes into the first declared field, then the secondary link's
 * linkWriter fragment goes to FragmentWriter as both fragment and root.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseWriter

internal class QuoteSummaryMarshaller(private val quoteSummary: AccountFragment2.Product1) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = AccountFragment2.Product1.RESPONSE_FIELDS[0], value = quoteSummary.__typename)
        FragmentWriter.write(
            fragment = quoteSummary.secondaryLink.link,
            holder = quoteSummary.secondaryLink.link,
            writer = writer
        )
    }
}
