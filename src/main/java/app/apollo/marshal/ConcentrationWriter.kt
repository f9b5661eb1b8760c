/*
 * Writes a Profile, the shares object of AssetAllocationWriter, as its typename followed by its
 * nested fragment passed to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import com.sc.feature_portfolio.apollo.PortfolioQuery.Profile
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ConcentrationWriter(val data: Profile) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Profile.FIELDS[0], data.__typename)
        data.fragments.fragment.apply {
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
