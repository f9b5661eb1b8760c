/*
 * Serializes an AssetClassDetails.Holding. The typename goes out with FIELDS[0], and then its
 * holdingDetail fragment is wrapped in a HoldingDetailMarshaller and passed to writer.h, which
 * leaves those fields to that marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.sc.core_network.apollo.fragment.HoldingDetailMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassDetailsNestedWriter(
        private val fragment: AssetClassDetails.Holding): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AssetClassDetails.Holding.FIELDS[0], fragment.typename)
        writer.writeFragment(HoldingDetailMarshaller(fragment.fragments.holdingDetail))
    }
}
