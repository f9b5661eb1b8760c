/*
 * Hands the holding UnrealizedGainOrLoss name with FIELDS[0] to writer.a, then its item fragment,
 * wrapped in a GrowthFieldsRootWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail.UnrealizedGainOrLoss
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingUnrealizedGainWriter(
    val node: UnrealizedGainOrLoss
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(UnrealizedGainOrLoss.FIELDS[0], node.name)
        writer.writeFragment(GrowthFieldsRootWriter(node.item.fragment))
    }
}
