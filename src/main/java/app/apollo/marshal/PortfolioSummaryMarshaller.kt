/*
 * Passes a portfolio asset to a writer: the typename goes under the first field, then price
 * wrapped by MoneyWithDashMarshaller and total by MoneyWithDashWriter, both through c.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioSummaryMarshaller(private val data: PortfolioQuery.Asset) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Asset.FIELDS[0], data.__typename)
        writer.writeObject(PortfolioQuery.Asset.FIELDS[1], MoneyWithDashMarshaller(data.price))
        writer.writeObject(PortfolioQuery.Asset.FIELDS[2], MoneyWithDashWriter(data.total))
    }
}
