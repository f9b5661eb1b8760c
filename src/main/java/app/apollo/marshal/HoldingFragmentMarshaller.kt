/*
 * Passes a product detail quote to a writer: the typename goes under the first field, then
 * FragmentWriter receives the quote's fragment twice.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingFragmentMarshaller(private  val data: ProductDetailsQuery.Quote) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailsQuery.Quote.FIELDS[0], data.typename)
        FragmentWriter.write(data.fragments.amount, data.fragments.amount, writer)
    }
}
