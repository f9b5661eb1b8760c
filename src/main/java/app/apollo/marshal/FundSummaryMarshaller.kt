/*
 * Writes a PortfolioQuery.Return: the typename first, then DetailFragmentWriter.write gets the
 * fragment twice plus the writer. Gain and Value follow the same pattern.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FundSummaryMarshaller(val target: PortfolioQuery.Return): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Return.FIELDS[0], target.__typename)
        DetailFragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
