/*
 * Serializes a PortfolioQuery Cash by writing its typename under FIELDS[0]. It then passes a
 * RatingWriter wrapping the nested fragment to writer.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.RatingWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery.Cash
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LinkFragmentMarshaller(@JvmField val fragment: Cash) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Cash.FIELDS[0], fragment.__typename)
        writer.writeFragment(RatingWriter(fragment.fragments.money))
    }
}
