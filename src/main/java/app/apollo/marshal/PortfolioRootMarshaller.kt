/*
 * Writes PortfolioQuery.Holdings as a small tree in FIELDS index order: the typename, then value
 * nested through PortfolioSectionMarshaller and cash through LinkFragmentMarshaller.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioRootMarshaller(val target: PortfolioQuery.Holdings): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Holdings.FIELDS[0], target.__typename)
        writer.writeObject(PortfolioQuery.Holdings.FIELDS[1], PortfolioSectionMarshaller(target.value))
        writer.writeObject(PortfolioQuery.Holdings.FIELDS[2], LinkFragmentMarshaller(target.cash))
    }
}
