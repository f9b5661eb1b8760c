/*
 * Writes every field of a Transaction2 in the order of its FIELDS array, one writer call per index
 * from 0 to 25, so the array and these calls must stay aligned. Scalars go through writer.a, and
 * accountId goes through writer.f as a custom-typed field. The category and merchant objects go
 * through writer.c with nested marshallers.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendEntryMarshaller(private val entry: TransactionInsightsQuery.Transaction2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = TransactionInsightsQuery.Transaction2.FIELDS
        writer.writeString(fields[0], entry.id)
        // The cast throws ClassCastException if fields[1] is not declared as a CustomTypeField.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, entry.accountId)
        writer.writeString(fields[2], entry.date)
        writer.writeString(fields[3], entry.description)
        writer.writeString(fields[4], entry.merchantName)
        writer.writeObject(fields[5], SpendHeaderMarshaller(entry.category))
        // A null merchant passes null to writer.c instead of a marshaller.
        writer.writeObject(fields[6], entry.merchant?.let { AccountFragmentMarshaller(it) })
        writer.writeString(fields[7], entry.status)
        writer.writeString(fields[8], entry.memo)
        writer.writeString(fields[9], entry.notes)
        writer.writeString(fields[10], entry.reference)
        writer.writeString(fields[11], entry.payee)
        writer.writeString(fields[12], entry.checkNumber)
        writer.writeString(fields[13], entry.currencyCode)
        writer.writeString(fields[14], entry.originalAmount)
        writer.writeString(fields[15], entry.runningBalance)
        writer.writeString(fields[16], entry.tag)
        writer.writeString(fields[17], entry.location)
        writer.writeString(fields[18], entry.latitude)
        writer.writeString(fields[19], entry.longitude)
        writer.writeString(fields[20], entry.importSource)
        writer.writeString(fields[21], entry.externalId)
        writer.writeString(fields[22], entry.createdAt)
        writer.writeString(fields[23], entry.updatedAt)
        writer.writeString(fields[24], entry.deletedAt)
        writer.writeString(fields[25], entry.ownerName)
    }
}
