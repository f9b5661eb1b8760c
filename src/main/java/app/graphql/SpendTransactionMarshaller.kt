/*
 * Writes a TotalSpend: its name goes under the first field, then its spendSubItem fragment goes
 * through FragmentWriter.write, as in the other spend marshallers.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendTransactionMarshaller(private val source: GetSpendAnalysisQuery.TotalSpend) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetSpendAnalysisQuery.TotalSpend.fields[0], source.name)
        FragmentWriter.write(source.fragments.fragment, source.fragments.fragment, writer)
    }
}
