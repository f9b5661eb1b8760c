/*
 * Serializes an unrealized gain or loss entry: its type name goes under response field 0, then its
 * growth fields fragment is passed to a GrowthFieldsRootWriter through writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.WealthPortfolioFields

class WealthPortfolioWriter(@JvmField val fragment: WealthPortfolioFields.UnrealizedGainOrLoss): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.UnrealizedGainOrLoss.responseFields[0], fragment.typeName)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragments.growthFields))
    }
}
