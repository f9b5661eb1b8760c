/*
 * Hands a Tag's name with FIELDS[0] to writer.a, then passes its item fragment, wrapped in a
 * RatingWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail.Tag
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailNodeWriter(
    val node: Tag
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Tag.FIELDS[0], node.__typename)
        writer.writeFragment(RatingWriter(node.fragment.fragment))
    }
}
