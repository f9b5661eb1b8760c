/*
 * Passes a portfolio weight to a writer: the typename goes under the first field, then
 * DetailFragmentWriter receives the weight's fragment as both of its first arguments.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BalanceFragmentMarshaller(private  val data: PortfolioQuery.Weight) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Weight.FIELDS[0], data.__typename)
        DetailFragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
