/*
 * Writes an AverageSpend: its name goes under the first field, then its spendSubItem fragment,
 * given as both arguments, goes through FragmentWriter.write.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendFragmentMarshaller(private val source: GetSpendAnalysisQuery.AverageSpend) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetSpendAnalysisQuery.AverageSpend.fields[0], source.name)
        FragmentWriter.write(source.fragments.fragment, source.fragments.fragment, writer)
    }
}
