/*
 * Writes an investment product's unrealized gain or loss: the typename goes under fields[0], then
 * its growth fields fragment goes through GrowthFieldsRootWriter, the same delegate
 * WealthPortfolioWriter uses.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.InvestmentProductDetails

class InvestmentProductDetailsWriter2(@JvmField val fragment: InvestmentProductDetails.UnrealizedGainOrLoss): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestmentProductDetails.UnrealizedGainOrLoss.fields[0], fragment.typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragments.growthFields))
    }
}
