/*
 * Writes a SpendItem: its name goes under the first field, then its spendSubItem fragment, passed
 * twice, goes through FragmentWriter.write on the same writer.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendItemMarshaller(private val source: GetSpendAnalysisQuery.SpendItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetSpendAnalysisQuery.SpendItem.fields[0], source.name)
        FragmentWriter.write(source.fragments.fragment, source.fragments.fragment, writer)
    }
}
