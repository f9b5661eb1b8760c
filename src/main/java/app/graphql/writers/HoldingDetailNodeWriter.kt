/*
 * Hands a Tag's name with FIELDS[0] to writer.a, then passes its item fragment, wrapped in a
 * RatingWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail.Tag
import apollo.reader.k_2
import apollo.reader.p_2

class HoldingDetailNodeWriter(
    val node: Tag
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(Tag.FIELDS[0], node.name)
        writer.h(RatingWriter(node.item.fragment))
    }
}
