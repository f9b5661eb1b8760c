/*
 * Writes a BalanceEntry's name under its first field, then gives writer.h a BalanceCategoryWriter
 * over its balanceCategory fragment, with no field attached.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import app.graphql.writers.BalanceCategoryWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendCategoryMarshaller(private val source: GetSpendAnalysisQuery.BalanceEntry) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetSpendAnalysisQuery.BalanceEntry.fields[0], source.name)
        writer.writeFragment(BalanceCategoryWriter(source.fragments.category))
    }
}
