/*
 * Serializes a Position: typename and symbol as strings, then three nested objects delegated to
 * ConcentrationWriter, AccountSummaryMarshaller and PortfolioDetailsWriter.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery.Position
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetAllocationWriter(val data: Position) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Position.FIELDS[0], data.__typename)
        writer.writeString(Position.FIELDS[1], data.symbol)
        writer.writeObject(Position.FIELDS[2], data.shares?.let { ConcentrationWriter(it) })
        writer.writeObject(Position.FIELDS[3], data.marketValue?.let { AccountSummaryMarshaller(it) })
        // Unlike shares and marketValue, this object is always built, from the position's
        // fragments rather than from a nullable property.
        writer.writeObject(Position.FIELDS[4], PortfolioDetailsWriter(data.fragments))
    }
}
