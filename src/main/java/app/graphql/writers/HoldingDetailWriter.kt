/*
 * Writes a holding detail category: its name goes under FIELDS[0], then the fragment inside its
 * item goes to FragmentWriter.write, which receives that fragment as both leading arguments.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class HoldingDetailWriter(@JvmField val fragment: HoldingDetail.Category2): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Category2.FIELDS[0], fragment.name)
        val itemFragment = fragment.item.fragment
        FragmentWriter.write(itemFragment, itemFragment, writer)
    }
}
