/*
 * Writes PortfolioQuery.Holdings as a small tree in FIELDS index order: the typename, then value
 * nested through PortfolioSectionMarshaller and cash through LinkFragmentMarshaller.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class PortfolioRootMarshaller(val target: PortfolioQuery.Holdings): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Holdings.FIELDS[0], target.__typename)
        writer.c(PortfolioQuery.Holdings.FIELDS[1], PortfolioSectionMarshaller(target.value))
        writer.c(PortfolioQuery.Holdings.FIELDS[2], LinkFragmentMarshaller(target.cash))
    }
}
