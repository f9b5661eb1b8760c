/*
 * Writes a SpendDetail's code, label and amount under fields 0 to 2, then its item under field 3
 * by passing a nested SpendSectionMarshaller to writer.c.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

class SpendAnalysisMarshaller(private val source: GetSpendAnalysisQuery.SpendDetail) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        val fields = GetSpendAnalysisQuery.SpendDetail.fields
        writer.a(fields[0], source.code)
        writer.a(fields[1], source.label)
        writer.a(fields[2], source.amount)
        writer.c(fields[3], SpendSectionMarshaller(source.item))
    }
}
