/*
 * Writes a PortfolioQuery.Summary2: its typename goes under the first field, then
 * FragmentWriter.write gets the fragment as both of its first two arguments.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountSummaryMarshaller(val target: PortfolioQuery.Summary2): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Summary2.FIELDS[0], target.__typename)
        FragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
