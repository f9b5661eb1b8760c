/*
 * Passes a portfolio sector to a writer: the typename goes under the first field, then a
 * RatingWriter wrapping the sector's fragment goes through h.
 */
package app.apollo.marshal

import app.graphql.writers.RatingWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SummaryFragmentMarshaller(private val data: PortfolioQuery.Sector) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Sector.FIELDS[0], data.__typename)
        writer.writeFragment(RatingWriter(data.fragments.fragment))
    }
}
