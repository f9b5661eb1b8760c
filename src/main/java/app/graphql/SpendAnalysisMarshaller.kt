/*
 * Writes a SpendDetail's code, label and amount under fields 0 to 2, then its item under field 3
 * by passing a nested SpendSectionMarshaller to writer.c.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendAnalysisMarshaller(private val source: GetSpendAnalysisQuery.SpendDetail) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetSpendAnalysisQuery.SpendDetail.fields
        writer.writeString(fields[0], source.code)
        writer.writeString(fields[1], source.label)
        writer.writeString(fields[2], source.amount)
        writer.writeObject(fields[3], SpendSectionMarshaller(source.item))
    }
}
