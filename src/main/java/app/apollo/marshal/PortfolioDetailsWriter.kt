/*
 * Writes a Details2, the object AssetAllocationWriter always emits for a position, into a
 * ResponseWriter. Typename and ticker are plain strings, and concentrationType is written as its
 * rawValue. The nine remaining properties are each nullable. Each one is wrapped in its own
 * marshaller only when present and is otherwise passed to writeObject as null.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery.Details2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioDetailsWriter(val data: Details2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Details2.FIELDS[0], data.__typename)
        writer.writeString(Details2.FIELDS[1], data.ticker)
        writer.writeString(Details2.FIELDS[2], data.concentrationType?.rawValue)
        // FIELDS[3] through FIELDS[11] are written strictly in this order, so a new property needs
        // a matching FIELDS index.
        writer.writeObject(Details2.FIELDS[3], data.allocation?.let { PortfolioGroupMarshaller(it) })
        writer.writeObject(Details2.FIELDS[4], data.performance?.let { AccountBalanceWriter(it) })
        writer.writeObject(Details2.FIELDS[5], data.quote?.let { PortfolioItemMarshaller(it) })
        writer.writeObject(Details2.FIELDS[6], data.exposure?.let { PortfolioFragmentMarshaller(it) })
        writer.writeObject(Details2.FIELDS[7], data.updated?.let { DateWithDashMarshaller(it) })
        writer.writeObject(Details2.FIELDS[8], data.inception?.let { DateRangeMarshaller(it) })
        writer.writeObject(Details2.FIELDS[9], data.change?.let { ProductSummaryMarshaller(it) })
        writer.writeObject(Details2.FIELDS[10], data.holdings?.let { PortfolioRootMarshaller(it) })
        writer.writeObject(Details2.FIELDS[11], data.asset?.let { PortfolioSummaryMarshaller(it) })
    }
}
