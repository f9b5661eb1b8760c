/*
 * Writes a PortfolioQuery.Value: the typename, then DetailFragmentWriter.write with the fragment
 * passed twice. PortfolioRootMarshaller nests this class as a holding's value.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class PortfolioSectionMarshaller(val target: PortfolioQuery.Value): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Value.FIELDS[0], target.__typename)
        DetailFragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
