/*
 * Passes a portfolio asset to a writer: the typename goes under the first field, then price
 * wrapped by MoneyWithDashMarshaller and total by MoneyWithDashWriter, both through c.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import apollo.reader.k_2
import apollo.reader.p_2

class PortfolioSummaryMarshaller(private val data: PortfolioQuery.Asset) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Asset.FIELDS[0], data.typename)
        writer.c(PortfolioQuery.Asset.FIELDS[1], MoneyWithDashMarshaller(data.price))
        writer.c(PortfolioQuery.Asset.FIELDS[2], MoneyWithDashWriter(data.total))
    }
}
