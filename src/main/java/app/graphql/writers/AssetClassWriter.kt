/*
 * Writes a holding's asset class: its name goes under FIELDS[0], then the fragment inside its item
 * is passed to writeFragment through a RatingWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassWriter(@JvmField val fragment: HoldingDetail.AssetClass): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.AssetClass.FIELDS[0], fragment.name)
        writer.writeFragment(RatingWriter(fragment.item.fragment))
    }
}
