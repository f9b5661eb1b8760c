/*
 * Writes an Allocation2: the typename first, then weight through FundDetailsMarshaller and sector
 * through SummaryFragmentMarshaller2, each as a nested object matched to its FIELDS index.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioGroupMarshaller(val target: PortfolioQuery.Allocation2): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Allocation2.FIELDS[0], target.__typename)
        writer.writeObject(PortfolioQuery.Allocation2.FIELDS[1], FundDetailsMarshaller(target.weight))
        writer.writeObject(PortfolioQuery.Allocation2.FIELDS[2], SummaryFragmentMarshaller2(target.sector))
    }
}
