/*
 * Writes every field of a Transaction2 in the order of its FIELDS array, one writer call per index
 * from 0 to 25, so the array and these calls must stay aligned. Scalars go through writer.a, and
 * accountId goes through writer.f as a custom-typed field. The category and merchant objects go
 * through writer.c with nested marshallers.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_insights.apollo.TransactionInsightsQuery

class SpendEntryMarshaller(private val entry: TransactionInsightsQuery.Transaction2) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        val fields = TransactionInsightsQuery.Transaction2.FIELDS
        writer.a(fields[0], entry.id)
        // The cast throws ClassCastException if fields[1] is not declared as a CustomTypeField.
        writer.f(fields[1] as ResponseField.CustomTypeField, entry.accountId)
        writer.a(fields[2], entry.date)
        writer.a(fields[3], entry.description)
        writer.a(fields[4], entry.merchantName)
        writer.c(fields[5], SpendHeaderMarshaller(entry.category))
        // A null merchant passes null to writer.c instead of a marshaller.
        writer.c(fields[6], entry.merchant?.let { AccountFragmentMarshaller(it) })
        writer.a(fields[7], entry.status)
        writer.a(fields[8], entry.memo)
        writer.a(fields[9], entry.notes)
        writer.a(fields[10], entry.reference)
        writer.a(fields[11], entry.payee)
        writer.a(fields[12], entry.checkNumber)
        writer.a(fields[13], entry.currencyCode)
        writer.a(fields[14], entry.originalAmount)
        writer.a(fields[15], entry.runningBalance)
        writer.a(fields[16], entry.tag)
        writer.a(fields[17], entry.location)
        writer.a(fields[18], entry.latitude)
        writer.a(fields[19], entry.longitude)
        writer.a(fields[20], entry.importSource)
        writer.a(fields[21], entry.externalId)
        writer.a(fields[22], entry.createdAt)
        writer.a(fields[23], entry.updatedAt)
        writer.a(fields[24], entry.deletedAt)
        writer.a(fields[25], entry.ownerName)
    }
}
