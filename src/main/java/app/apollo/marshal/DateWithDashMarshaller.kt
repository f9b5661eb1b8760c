/*
 * Writes a PortfolioQuery.Updated: the typename first, then its date fragment through
 * DateWithDashFieldsMarshaller. DateRangeMarshaller takes the same path for Inception.
 */
package app.apollo.marshal

import app.graphql.writers.DateWithDashFieldsMarshaller
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PortfolioQuery

class DateWithDashMarshaller(val target: PortfolioQuery.Updated): k_2 {
    override fun a(writer: p_2) {
        writer.a(PortfolioQuery.Updated.FIELDS[0], target.__typename)
        writer.h(DateWithDashFieldsMarshaller( target.fragments.date))
    }
}
