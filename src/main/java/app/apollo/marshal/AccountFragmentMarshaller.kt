/*
 * Passes a timeline transaction node to a writer: its id goes under the first field instead of a
 * typename, then FragmentWriter receives the node's fragment twice.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountFragmentMarshaller(private  val data: TimelineTransactionsQuery.Node1) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TimelineTransactionsQuery.Node1.FIELDS[0], data.__typename)
        FragmentWriter.write(data.fragments.amount, data.fragments.amount, writer)
    }
}
