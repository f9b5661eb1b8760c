/*
 * Writes an assets response's typename, then its totalAssets through PriceFragmentWriter and its
 * ngErrorFields through ThreeFieldWriter; either part, when null, passes null to writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AssetsResponse

class OfferWriter(val fragment: AssetsResponse) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(AssetsResponse.fields[0], fragment.typename)
        writer.writeFragment(fragment.data.totalAssets?.let { it -> PriceFragmentWriter(it) })
        writer.writeFragment(fragment.data.ngErrorFields?.let { it -> ThreeFieldWriter(it) })
    }
}
