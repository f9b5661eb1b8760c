/*
 * Writes a summary wrapper. The typename goes under FIELDS[0], then the nested summary link writes
 * its own fields into the same writer, after the typename.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountFragment2

class ContactWriter(private val fragment: AccountFragment2.SummaryWrapper) :
    FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.SummaryWrapper.FIELDS[0], fragment.typename)

        val summaryLink = fragment.summary.summaryLink
        summaryLink.write(summaryLink, writer)
    }
}
