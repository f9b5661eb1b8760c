/*
 * Writes a SpendItem: its name goes under the first field, then its spendSubItem fragment, passed
 * twice, goes through FragmentWriter.write on the same writer.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

class SpendItemMarshaller(private val source: GetSpendAnalysisQuery.SpendItem) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(GetSpendAnalysisQuery.SpendItem.fields[0], source.name)
        FragmentWriter.write(source.fragments.spendSubItem, source.fragments.spendSubItem, writer)
    }
}
