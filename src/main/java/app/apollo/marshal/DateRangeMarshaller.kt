/*
 * Writes a PortfolioQuery.Inception: the typename first, then its date fragment through
 * DateWithDashFieldsMarshaller, the same path DateWithDashMarshaller takes for Updated.
 */
package app.apollo.marshal

import app.graphql.writers.DateWithDashFieldsMarshaller
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class DateRangeMarshaller(val target: PortfolioQuery.Inception): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Inception.FIELDS[0], target.__typename)
        writer.h(DateWithDashFieldsMarshaller( target.fragments.date))
    }
}
