/*
 * Passes a timeline transaction node to a writer: its id goes under the first field instead of a
 * typename, then FragmentWriter receives the node's fragment twice.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class AccountFragmentMarshaller(private  val data: TimelineTransactionsQuery.Node2) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(TimelineTransactionsQuery.Node2.FIELDS[0], data.id)
        FragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
