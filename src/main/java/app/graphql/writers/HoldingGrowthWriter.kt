/*
 * Serializes a HoldingDetail.Growth. Its name goes out with FIELDS[0], and then the fragment
 * inside item is wrapped in a GrowthFieldsRootWriter and passed to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import apollo.reader.k_2
import apollo.reader.p_2

class HoldingGrowthWriter(
        private val fragment: HoldingDetail.Growth): k_2 {

    override fun a(writer: p_2) {
        writer.a(HoldingDetail.Growth.FIELDS[0], fragment.name)
        writer.h(GrowthFieldsRootWriter(fragment.item.fragment))
    }
}
