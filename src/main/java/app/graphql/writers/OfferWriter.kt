/*
 * Writes an assets response's typename, then its totalAssets through PriceFragmentWriter and its
 * ngErrorFields through ThreeFieldWriter; either part, when null, passes null to writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AssetsResponse
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class OfferWriter(val fragment: AssetsResponse) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AssetsResponse.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.data.totalAssets?.let { it -> PriceFragmentWriter(it) })
        writer.writeFragment(fragment.data.ngErrorFields?.let { it -> ThreeFieldWriter(it) })
    }
}
