/*
 * Writes a PortfolioQuery.Change: the typename under the first field, then its fragment through a
 * StringWithDashFieldsWriter passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.StringWithDashFieldsWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductSummaryMarshaller(val target: PortfolioQuery.Change): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Change.FIELDS[0], target.__typename)
        writer.writeFragment(StringWithDashFieldsWriter(target.fragments.fragment))
    }
}
