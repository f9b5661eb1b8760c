/*
 * Writes an investment product's unrealized gain or loss: the typename goes under fields[0], then
 * its growth fields fragment goes through GrowthFieldsRootWriter, the same delegate
 * WealthPortfolioWriter uses.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentProductDetailsWriter2(@JvmField val fragment: InvestmentProductDetails.UnrealizedGainOrLoss): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestmentProductDetails.UnrealizedGainOrLoss.fields[0], fragment.typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragments.growthFields))
    }
}
