/*
 * Writes a PortfolioQuery.Change: the typename under the first field, then its fragment through a
 * StringWithDashFieldsWriter passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.StringWithDashFieldsWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class ProductSummaryMarshaller(val target: PortfolioQuery.Change): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Change.FIELDS[0], target.__typename)
        writer.h(StringWithDashFieldsWriter(target.fragments.fragment))
    }
}
