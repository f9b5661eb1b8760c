/*
 * Passes a product detail quote to a writer: the typename goes under the first field, then
 * FragmentWriter receives the quote's fragment twice.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class HoldingFragmentMarshaller(private  val data: ProductDetailsQuery.Quote) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(ProductDetailsQuery.Quote.FIELDS[0], data.typename)
        FragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
