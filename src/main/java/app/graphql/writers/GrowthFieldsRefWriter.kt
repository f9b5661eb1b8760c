/*
 * Hands an UnrealizedGainOrLoss typename with fields[0] to writer.a, then passes its growthFields
 * fragment, wrapped in a GrowthFieldsRootWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.UnrealizedGainOrLoss
import apollo.reader.k_2
import apollo.reader.p_2

class GrowthFieldsRefWriter(
    val ref: UnrealizedGainOrLoss
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(UnrealizedGainOrLoss.fields[0], ref.typename)
        writer.h(GrowthFieldsRootWriter(ref.fragments.growthFields))
    }
}
