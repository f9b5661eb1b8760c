/*
 * Writes an Asset into a ResponseWriter, putting its id (not a typename) under the first field and
 * passing its nested fragment to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Asset
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MoneyFragmentWriter(val data: Asset) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Asset.FIELDS[0], data.__typename)
        data.fragments.amount.apply {
            // The same fragment object is passed as both the first and second argument, followed
            // by the writer.
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
