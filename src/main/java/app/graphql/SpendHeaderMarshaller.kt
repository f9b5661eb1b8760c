/*
 * Writes a NodeWithFragment's typename under its first field, then its nodeFragment through
 * FragmentWriter.write. SpendEntryMarshaller uses this to write a transaction's category.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.TransactionInsightsQuery

class SpendHeaderMarshaller(private val source: TransactionInsightsQuery.NodeWithFragment) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(TransactionInsightsQuery.NodeWithFragment.fields[0], source.typename)
        FragmentWriter.write(source.fragments.nodeFragment, source.fragments.nodeFragment, writer)
    }
}
