/*
 * Writes a PortfolioQuery.Price: its typename under the first field, then its money fragment
 * through a MoneyWithDashWriter passed to h.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyWithDashWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class MoneyWithDashMarshaller(val target: PortfolioQuery.Price): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Price.FIELDS[0], target.__typename)
        writer.h(MoneyWithDashWriter(target.fragments.money))
    }
}
