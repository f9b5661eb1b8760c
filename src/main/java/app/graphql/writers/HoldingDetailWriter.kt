/*
 * Writes a holding detail category: its name goes under FIELDS[0], then the fragment inside its
 * item goes to FragmentWriter.write, which receives that fragment as both leading arguments.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailWriter(@JvmField val fragment: HoldingDetail.Category): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Category.FIELDS[0], fragment.__typename)
        val itemFragment = fragment.fragment.fragment
        FragmentWriter.write(itemFragment, itemFragment, writer)
    }
}
