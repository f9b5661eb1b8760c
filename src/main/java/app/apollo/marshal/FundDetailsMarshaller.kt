/*
 * Writes a PortfolioQuery.Gain: the typename first, then DetailFragmentWriter.write with the
 * fragment given twice. PortfolioGroupMarshaller nests this class for an allocation's weight.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class FundDetailsMarshaller(val target: PortfolioQuery.Gain): k_2 {

    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Gain.FIELDS[0], target.__typename)
        DetailFragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
