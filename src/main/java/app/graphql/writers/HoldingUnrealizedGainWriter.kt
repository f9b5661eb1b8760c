/*
 * Hands the holding UnrealizedGainOrLoss name with FIELDS[0] to writer.a, then its item fragment,
 * wrapped in a GrowthFieldsRootWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail.UnrealizedGainOrLoss
import apollo.reader.k_2
import apollo.reader.p_2

class HoldingUnrealizedGainWriter(
    val node: UnrealizedGainOrLoss
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(UnrealizedGainOrLoss.FIELDS[0], node.name)
        writer.h(GrowthFieldsRootWriter(node.item.fragment))
    }
}
