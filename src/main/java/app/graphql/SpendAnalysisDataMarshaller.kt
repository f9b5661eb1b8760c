/*
 * Writes a SpendBreakdown's code, label and amount under fields 0 to 2, then its item under field
 * 3 by passing a nested SpendItemMarshaller to writer.c.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendAnalysisDataMarshaller(private val source: GetSpendAnalysisQuery.SpendBreakdown) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetSpendAnalysisQuery.SpendBreakdown.fields
        writer.writeString(fields[0], source.code)
        writer.writeString(fields[1], source.label)
        writer.writeString(fields[2], source.amount)
        writer.writeObject(fields[3], SpendItemMarshaller(source.item))
    }
}
