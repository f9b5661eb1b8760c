/*
 * Serializes an unrealized gain or loss entry: its type name goes under response field 0, then its
 * growth fields fragment is passed to a GrowthFieldsRootWriter through writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioWriter(@JvmField val fragment: WealthPortfolioFields.UnrealizedGainOrLoss): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.UnrealizedGainOrLoss.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragments.growthFields))
    }
}
