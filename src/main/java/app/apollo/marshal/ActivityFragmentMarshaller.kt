/*
 * Passes a product detail price to a writer: the typename goes under the first field, then
 * DetailFragmentWriter receives the price's fragment as both of its first arguments.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ActivityFragmentMarshaller(private  val data: ProductDetailsQuery.Price) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailsQuery.Price.FIELDS[0], data.typename)
        DetailFragmentWriter.write(data.fragments.longValue, data.fragments.longValue, writer)
    }
}
