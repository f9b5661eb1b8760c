/*
 * Writes a TotalSpend: its name goes under the first field, then its spendSubItem fragment goes
 * through FragmentWriter.write, as in the other spend marshallers.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

class SpendTransactionMarshaller(private val source: GetSpendAnalysisQuery.TotalSpend) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(GetSpendAnalysisQuery.TotalSpend.fields[0], source.name)
        FragmentWriter.write(source.fragments.spendSubItem, source.fragments.spendSubItem, writer)
    }
}
