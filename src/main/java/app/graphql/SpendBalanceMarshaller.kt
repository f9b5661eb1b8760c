/*
 * Writes a CategorySpend's name under its first field, then passes its balanceCategory fragment to
 * writer.h inside a BalanceCategoryWriter, the same way SpendCategoryMarshaller does.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import app.graphql.writers.BalanceCategoryWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendBalanceMarshaller(private val source: GetSpendAnalysisQuery.CategorySpend) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetSpendAnalysisQuery.CategorySpend.fields[0], source.name)
        writer.writeFragment(BalanceCategoryWriter(source.fragments.category))
    }
}
