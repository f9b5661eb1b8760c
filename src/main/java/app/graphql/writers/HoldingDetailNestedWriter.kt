/*
 * Serializes a HoldingDetail.LastUpdateDate. Its date goes out with FIELDS[0], and then the
 * fragment inside its item is handed to FragmentWriterHelper.write instead of being written field
 * by field.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailNestedWriter(
        private val fragment: HoldingDetail.LastUpdateDate): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.LastUpdateDate.FIELDS[0], fragment.__typename)
        val itemFragment = fragment.fragments.fragment
        FragmentWriterHelper.marshal(itemFragment, itemFragment, writer)
    }
}
