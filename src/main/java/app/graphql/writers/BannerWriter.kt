/*
 * Writes a loan agent's typename, then passes the newTransferFields fragment, as both of the first
 * two arguments, to FragmentWriterHelper.write along with the writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.LoanFragment

class BannerWriter(val fragment: LoanFragment.Agent) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(LoanFragment.Agent.FIELDS[0], fragment.typename)
        val newTransferFields = fragment.fragments.newTransferFields
        FragmentWriterHelper.write(newTransferFields, newTransferFields, writer)
    }
}
