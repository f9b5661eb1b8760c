/*
 * Writes an Allocation2: the typename first, then weight through FundDetailsMarshaller and sector
 * through SummaryFragmentMarshaller2, each as a nested object matched to its FIELDS index.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class PortfolioGroupMarshaller(val target: PortfolioQuery.Allocation2): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Allocation2.FIELDS[0], target.__typename)
        writer.c(PortfolioQuery.Allocation2.FIELDS[1], FundDetailsMarshaller(target.weight))
        writer.c(PortfolioQuery.Allocation2.FIELDS[2], SummaryFragmentMarshaller2(target.sector))
    }
}
