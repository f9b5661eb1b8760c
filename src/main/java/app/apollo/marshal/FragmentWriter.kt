/*
 * Serializes a Listing into a ResponseWriter: typename under the first field, then its nested
 * fragment passed twice, with the writer, to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import com.sc.feature_portfolio.apollo.PortfolioQuery.Listing
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FragmentWriter(val data: Listing) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Listing.FIELDS[0], data.__typename)
        data.fragments.fragment.apply {
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
