/*
 * Writes a CategorySpend's name under its first field, then passes its balanceCategory fragment to
 * writer.h inside a BalanceCategoryWriter, the same way SpendCategoryMarshaller does.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import app.graphql.writers.BalanceCategoryWriter

class SpendBalanceMarshaller(private val source: GetSpendAnalysisQuery.CategorySpend) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(GetSpendAnalysisQuery.CategorySpend.fields[0], source.name)
        writer.h(BalanceCategoryWriter(source.fragments.balanceCategory))
    }
}
