/*
 * Serializes a HoldingDetail.Growth. Its name goes out with FIELDS[0], and then the fragment
 * inside item is wrapped in a GrowthFieldsRootWriter and passed to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingGrowthWriter(
        private val fragment: HoldingDetail.Growth): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Growth.FIELDS[0], fragment.__typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragment.fragment))
    }
}
