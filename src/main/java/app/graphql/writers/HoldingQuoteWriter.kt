/*
 * Serializes a HoldingDetail.Quote like HoldingDetailNestedWriter does a LastUpdateDate: its typename
 * goes out with FIELDS[0], then the LongValue inside its item is handed to FragmentWriterHelper.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingQuoteWriter(
        private val fragment: HoldingDetail.Quote): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Quote.FIELDS[0], fragment.__typename)
        val itemFragment = fragment.fragment.fragment
        FragmentWriterHelper.marshal(itemFragment, itemFragment, writer)
    }
}
