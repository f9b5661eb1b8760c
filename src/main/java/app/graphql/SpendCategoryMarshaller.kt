/*
 * Writes a BalanceEntry's name under its first field, then gives writer.h a BalanceCategoryWriter
 * over its balanceCategory fragment, with no field attached.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import app.graphql.writers.BalanceCategoryWriter

class SpendCategoryMarshaller(private val source: GetSpendAnalysisQuery.BalanceEntry) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(GetSpendAnalysisQuery.BalanceEntry.fields[0], source.name)
        writer.h(BalanceCategoryWriter(source.fragments.balanceCategory))
    }
}
