/*
 * Writes a PortfolioQuery.Gain: the typename first, then DetailFragmentWriter.write with the
 * fragment given twice. PortfolioGroupMarshaller nests this class for an allocation's weight.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FundDetailsMarshaller(val target: PortfolioQuery.Gain): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Gain.FIELDS[0], target.__typename)
        DetailFragmentWriter.write(target.fragments.fragment, target.fragments.fragment, writer)
    }
}
