/*
 * Writes a PortfolioQuery.Inception: the typename first, then its date fragment through
 * DateWithDashFieldsMarshaller, the same path DateWithDashMarshaller takes for Updated.
 */
package app.apollo.marshal

import app.graphql.writers.DateWithDashFieldsMarshaller
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DateRangeMarshaller(val target: PortfolioQuery.Inception): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Inception.FIELDS[0], target.__typename)
        writer.writeFragment(DateWithDashFieldsMarshaller( target.fragments.date))
    }
}
