/*
 * Passes a portfolio exposure to a writer: the typename goes under the first field, then the
 * sector and listing under the next two, each wrapped in its own marshaller.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioFragmentMarshaller(private val data: PortfolioQuery.Exposure) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Exposure.FIELDS[0], data.__typename)
        writer.writeObject(PortfolioQuery.Exposure.FIELDS[1], SummaryFragmentMarshaller(data.sector))
        writer.writeObject(PortfolioQuery.Exposure.FIELDS[2], FragmentWriter(data.listing))
    }
}
