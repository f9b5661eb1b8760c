/*
 * Passes a product detail snapshot to a writer as six values in FIELDS order: typename, date,
 * open, high, low and close, all through a. Reordering FIELDS would misplace them.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PositionMarshaller(private  val data: ProductDetailsQuery.Snapshot) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailsQuery.Snapshot.FIELDS[0], data.typename)
        writer.writeString(ProductDetailsQuery.Snapshot.FIELDS[1], data.date)
        writer.writeString(ProductDetailsQuery.Snapshot.FIELDS[2], data.open)
        writer.writeString(ProductDetailsQuery.Snapshot.FIELDS[3], data.high)
        writer.writeString(ProductDetailsQuery.Snapshot.FIELDS[4], data.low)
        writer.writeString(ProductDetailsQuery.Snapshot.FIELDS[5], data.close)
    }
}
