/*
 * Writes a PortfolioQuery.Summary2: its typename goes under the first field, then
 * FragmentWriter.write gets the fragment as both of its first two arguments.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class AccountSummaryMarshaller(val target: PortfolioQuery.Summary2): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Summary2.FIELDS[0], target.__typename)
        FragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
