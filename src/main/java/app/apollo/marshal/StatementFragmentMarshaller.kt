/*
 * Passes a timeline transaction to a writer: its id goes under the first field instead of a
 * typename, then DetailFragmentWriter receives the transaction's fragment as both of its first
 * arguments.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class StatementFragmentMarshaller(private val data: TimelineTransactionsQuery.Details) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TimelineTransactionsQuery.Details.FIELDS[0], data.__typename)
        DetailFragmentWriter.write(data.fragments.long, data.fragments.long, writer)
    }
}
