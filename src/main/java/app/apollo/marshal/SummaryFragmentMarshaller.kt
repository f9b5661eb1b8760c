/*
 * Passes a portfolio sector to a writer: the typename goes under the first field, then a
 * RatingWriter wrapping the sector's fragment goes through h.
 */
package app.apollo.marshal

import app.graphql.writers.RatingWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import apollo.reader.k_2
import apollo.reader.p_2

class SummaryFragmentMarshaller(private val data: PortfolioQuery.Sector) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Sector.FIELDS[0], data.typename)
        writer.h(RatingWriter(data.fragments.fragment))
    }
}
