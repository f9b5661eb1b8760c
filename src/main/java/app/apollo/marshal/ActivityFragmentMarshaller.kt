/*
 * Passes a product detail price to a writer: the typename goes under the first field, then
 * DetailFragmentWriter receives the price's fragment as both of its first arguments.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class ActivityFragmentMarshaller(private  val data: ProductDetailsQuery.Price) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(ProductDetailsQuery.Price.FIELDS[0], data.typename)
        DetailFragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
