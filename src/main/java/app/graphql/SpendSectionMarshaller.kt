/*
 * Writes a CategoryItem's name under its first field, then its spendSubItem fragment through
 * FragmentWriter.write, in the same order SpendItemMarshaller uses.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendSectionMarshaller(private val source: GetSpendAnalysisQuery.CategoryItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetSpendAnalysisQuery.CategoryItem.fields[0], source.name)
        FragmentWriter.write(source.fragments.fragment, source.fragments.fragment, writer)
    }
}
