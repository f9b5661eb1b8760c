/*
 * Serializes an AssetClassDetails.Holding. The typename goes out with FIELDS[0], and then its
 * holdingDetail fragment is wrapped in a HoldingDetailMarshaller and passed to writer.h, which
 * leaves those fields to that marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.sc.core_network.apollo.fragment.HoldingDetailMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class AssetClassDetailsNestedWriter(
        private val fragment: AssetClassDetails.Holding): k_2 {

    override fun a(writer: p_2) {
        writer.a(AssetClassDetails.Holding.FIELDS[0], fragment.typename)
        writer.h(HoldingDetailMarshaller(fragment.fragments.holdingDetail))
    }
}
