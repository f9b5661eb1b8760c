/*
 * Writes a PortfolioQuery.Return: the typename first, then DetailFragmentWriter.write gets the
 * fragment twice plus the writer. Gain and Value follow the same pattern.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class FundSummaryMarshaller(val target: PortfolioQuery.Return): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Return.FIELDS[0], target.__typename)
        DetailFragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
