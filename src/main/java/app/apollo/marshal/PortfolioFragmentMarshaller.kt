/*
 * Passes a portfolio exposure to a writer: the typename goes under the first field, then the
 * sector and listing under the next two, each wrapped in its own marshaller.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import apollo.reader.k_2
import apollo.reader.p_2

class PortfolioFragmentMarshaller(private val data: PortfolioQuery.Exposure) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Exposure.FIELDS[0], data.typename)
        writer.c(PortfolioQuery.Exposure.FIELDS[1], SummaryFragmentMarshaller(data.sector))
        writer.c(PortfolioQuery.Exposure.FIELDS[2], ListingFragmentMarshaller(data.listing))
    }
}
