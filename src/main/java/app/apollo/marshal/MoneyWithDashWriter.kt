/*
 * Serializes a Total into a ResponseWriter: the typename goes under the first field, then the
 * money fragment is delegated to MoneyWithDashFieldsWriter.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyWithDashWriter as MoneyWithDashFieldsWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery.Total
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MoneyWithDashWriter(val data: Total) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Total.FIELDS[0], data.__typename)
        data.fragments.money.apply {
            writer.writeFragment(MoneyWithDashFieldsWriter(this))
        }
    }
}
