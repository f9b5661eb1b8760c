/*
 * Writes a CategoryItem's name under its first field, then its spendSubItem fragment through
 * FragmentWriter.write, in the same order SpendItemMarshaller uses.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

class SpendSectionMarshaller(private val source: GetSpendAnalysisQuery.CategoryItem) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(GetSpendAnalysisQuery.CategoryItem.fields[0], source.name)
        FragmentWriter.write(source.fragments.spendSubItem, source.fragments.spendSubItem, writer)
    }
}
