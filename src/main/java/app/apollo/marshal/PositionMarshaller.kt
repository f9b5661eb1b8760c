/*
 * Passes a product detail snapshot to a writer as six values in FIELDS order: typename, date,
 * open, high, low and close, all through a. Reordering FIELDS would misplace them.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class PositionMarshaller(private  val data: ProductDetailsQuery.Snapshot) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(ProductDetailsQuery.Snapshot.FIELDS[0], data.typename)
        writer.a(ProductDetailsQuery.Snapshot.FIELDS[1], data.date)
        writer.a(ProductDetailsQuery.Snapshot.FIELDS[2], data.open)
        writer.a(ProductDetailsQuery.Snapshot.FIELDS[3], data.high)
        writer.a(ProductDetailsQuery.Snapshot.FIELDS[4], data.low)
        writer.a(ProductDetailsQuery.Snapshot.FIELDS[5], data.close)
    }
}
