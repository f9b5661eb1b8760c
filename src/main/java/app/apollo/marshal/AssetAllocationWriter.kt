/*
 * Serializes a Position: typename and symbol as strings, then three nested objects delegated to
 * ConcentrationWriter, AccountSummaryMarshaller and PortfolioDetailsWriter.
 */
package app.apollo.marshal

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery.Position

class AssetAllocationWriter(val data: Position) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Position.FIELDS[0], data.typename)
        writer.writeString(Position.FIELDS[1], data.symbol)
        writer.writeObject(Position.FIELDS[2], data.shares?.let { ConcentrationWriter(it) })
        writer.writeObject(Position.FIELDS[3], data.marketValue?.let { AccountSummaryMarshaller(it) })
        // Unlike shares and marketValue, this object is always built, from the position's
        // fragments rather than from a nullable property.
        writer.writeObject(Position.FIELDS[4], PortfolioDetailsWriter(data.fragments))
    }
}
