/*
 * Writes holding metadata. The name string goes under FIELDS[0], then the tag is written as a
 * nested object under FIELDS[1] through HoldingDetailNodeWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class HoldingDetailWriter2(private val fragment: HoldingDetail.Metadata) :
    FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Metadata.FIELDS[0], fragment.name)
        // When tag is null, null is passed in place of a marshaller.
        writer.writeObject(HoldingDetail.Metadata.FIELDS[1], fragment.tag?.let {
            HoldingDetailNodeWriter(
                it
            )
        })
    }
}
