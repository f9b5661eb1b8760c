/*
 * Serializes a Trade into an Apollo ResponseWriter: its typename goes under the first declared
 * field, then its nested fragment is handed to StringWithDashFieldsWriter.
 */
package app.apollo.marshal

import app.graphql.writers.StringWithDashFieldsWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery.Trade
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountBalanceWriter(val data: Trade) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Trade.FIELDS[0], data.__typename)
        data.fragments.fragment.apply {
            writer.writeFragment(StringWithDashFieldsWriter(this))
        }
    }
}
