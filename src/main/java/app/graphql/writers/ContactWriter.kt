/*
 * Writes a summary wrapper. The typename goes under FIELDS[0], then the nested summary link writes
 * its own fields into the same writer, after the typename.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ContactWriter(private val fragment: AccountFragment2.OwnerInfo) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.OwnerInfo.RESPONSE_FIELDS[0], fragment.__typename)

        val summaryLink = fragment.summary.summaryLink
        AmountMarshalling.writeFragment(summaryLink, summaryLink, writer)
    }
}
