/*
 * Writes a PortfolioQuery.Quote: the typename, then the weight nested through a
 * BalanceFragmentMarshaller, then count and label. Each value is paired with its FIELDS entry
 * by index.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioItemMarshaller(val target: PortfolioQuery.Quote): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Quote.FIELDS[0], target.__typename)
        writer.writeObject(PortfolioQuery.Quote.FIELDS[1], BalanceFragmentMarshaller(target.weight))
        writer.writeInt(PortfolioQuery.Quote.FIELDS[2], target.count)
        writer.writeString(PortfolioQuery.Quote.FIELDS[3], target.label)
    }
}
