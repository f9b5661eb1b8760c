/*
 * Writes holding metadata. The name string goes under FIELDS[0], then the tag is written as a
 * nested object under FIELDS[1] through HoldingDetailNodeWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailWriter2(private val fragment: HoldingDetail.Metadata) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Metadata.FIELDS[0], fragment.__typename)
        // When tag is null, null is passed in place of a marshaller.
        writer.writeObject(HoldingDetail.Metadata.FIELDS[1], fragment.tag?.let {
            HoldingDetailNodeWriter(
                it
            )
        })
    }
}
