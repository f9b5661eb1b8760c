/*
 * Writes a BalanceSummaryFields as six strings at FIELDS indices 0 to 5, so any added or reordered
 * line must follow the order of BalanceSummaryFields.FIELDS.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.BalanceSummaryFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AmountFieldsMarshaller(val fragment: BalanceSummaryFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BalanceSummaryFields.fields[0], fragment.accountCode)
        writer.writeString(BalanceSummaryFields.fields[1], fragment.accountName)
        // status is written as its rawValue string, not as the object itself.
        writer.writeString(BalanceSummaryFields.fields[2], fragment.status.rawValue)
        writer.writeString(BalanceSummaryFields.fields[3], fragment.currency)
        writer.writeString(BalanceSummaryFields.fields[4], fragment.detail)
        writer.writeString(BalanceSummaryFields.fields[5], fragment.amount)
    }
}
