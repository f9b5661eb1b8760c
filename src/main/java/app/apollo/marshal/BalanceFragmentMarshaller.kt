/*
 * Passes a portfolio weight to a writer: the typename goes under the first field, then
 * DetailFragmentWriter receives the weight's fragment as both of its first arguments.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import apollo.reader.k_2
import apollo.reader.p_2

class BalanceFragmentMarshaller(private  val data: PortfolioQuery.Weight) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Weight.FIELDS[0], data.typename)
        DetailFragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
