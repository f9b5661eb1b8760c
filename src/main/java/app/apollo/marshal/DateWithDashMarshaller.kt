/*
 * Writes a PortfolioQuery.Updated: the typename first, then its date fragment through
 * DateWithDashFieldsMarshaller. DateRangeMarshaller takes the same path for Inception.
 */
package app.apollo.marshal

import app.graphql.writers.DateWithDashFieldsMarshaller
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DateWithDashMarshaller(val target: PortfolioQuery.Updated): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Updated.FIELDS[0], target.__typename)
        writer.writeFragment(DateWithDashFieldsMarshaller( target.fragments.date))
    }
}
