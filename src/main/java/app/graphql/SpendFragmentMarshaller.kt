/*
 * Writes an AverageSpend: its name goes under the first field, then its spendSubItem fragment,
 * given as both arguments, goes through FragmentWriter.write.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

class SpendFragmentMarshaller(private val source: GetSpendAnalysisQuery.AverageSpend) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(GetSpendAnalysisQuery.AverageSpend.fields[0], source.name)
        FragmentWriter.write(source.fragments.spendSubItem, source.fragments.spendSubItem, writer)
    }
}
