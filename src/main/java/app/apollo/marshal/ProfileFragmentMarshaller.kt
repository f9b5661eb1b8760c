/*
 * Passes a portfolio holder to a writer: the typename goes under the first field, then
 * FragmentWriter receives the holder's fragment as both of its first arguments.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import apollo.reader.k_2
import apollo.reader.p_2

class ProfileFragmentMarshaller(private  val data: PortfolioQuery.Holder) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Holder.FIELDS[0], data.typename)
       FragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
