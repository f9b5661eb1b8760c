/*
 * Writes a PortfolioQuery.Price: its typename under the first field, then its money fragment
 * through a MoneyWithDashWriter passed to h.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyWithDashWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MoneyWithDashMarshaller(val target: PortfolioQuery.Price): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Price.FIELDS[0], target.__typename)
        writer.writeFragment(MoneyWithDashWriter(target.fragments.money))
    }
}
