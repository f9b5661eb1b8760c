/*
 * Passes a timeline transaction to a writer: its id goes under the first field instead of a
 * typename, then DetailFragmentWriter receives the transaction's fragment as both of its first
 * arguments.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class StatementFragmentMarshaller(private val data: TimelineTransactionsQuery.Transaction2) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(TimelineTransactionsQuery.Transaction2.FIELDS[0], data.id)
        DetailFragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
