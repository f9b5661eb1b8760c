/*
 * Writes a PortfolioQuery.Quote: the typename, then the currency nested through a
 * BalanceFragmentMarshaller, then decimals and label. Each value is paired with its FIELDS entry
 * by index.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class PortfolioItemMarshaller(val target: PortfolioQuery.Quote): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Quote.FIELDS[0], target.__typename)
        writer.c(PortfolioQuery.Quote.FIELDS[1], BalanceFragmentMarshaller(target.currency))
        writer.b(PortfolioQuery.Quote.FIELDS[2], target.decimals)
        writer.a(PortfolioQuery.Quote.FIELDS[3], target.label)
    }
}
