/*
 * Hands an UnrealizedGainOrLoss typename with fields[0] to writer.a, then passes its growthFields
 * fragment, wrapped in a GrowthFieldsRootWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.UnrealizedGainOrLoss
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GrowthFieldsRefWriter(
    val ref: UnrealizedGainOrLoss
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(UnrealizedGainOrLoss.fields[0], ref.typename)
        writer.writeFragment(GrowthFieldsRootWriter(ref.fragments.growthFields))
    }
}
