/*
 * Writes a NodeWithFragment's typename under its first field, then its nodeFragment through
 * FragmentWriter.write. SpendEntryMarshaller uses this to write a transaction's category.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendHeaderMarshaller(private val source: TransactionInsightsQuery.NodeWithFragment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionInsightsQuery.NodeWithFragment.FIELDS[0], source.typename)
        FragmentWriter.write(source.fragments.fragment, source.fragments.fragment, writer)
    }
}
