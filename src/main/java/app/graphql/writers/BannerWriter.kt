/*
 * Writes a loan agent's typename, then passes the newTransferFields fragment, as both of the first
 * two arguments, to FragmentWriterHelper.write along with the writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.LoanFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BannerWriter(val fragment: LoanFragment.Agent) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LoanFragment.Agent.fields[0], fragment.__typename)
        val newTransferFields = fragment.fragments.longValue
        FragmentWriterHelper.write(newTransferFields, newTransferFields, writer)
    }
}
