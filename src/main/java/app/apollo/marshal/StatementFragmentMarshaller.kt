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

class StatementFragmentMarshaller(private val data: TimelineTransactionsQuery.Transaction2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TimelineTransactionsQuery.Transaction2.FIELDS[0], data.id)
        DetailFragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
