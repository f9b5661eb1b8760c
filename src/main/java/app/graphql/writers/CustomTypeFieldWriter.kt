/*
 * Serializes a MoneyAmount: identifier, the amount as a custom-type field, and the currency enum's
 * rawValue, each with the FIELDS entry at the same index.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CustomTypeFieldWriter(private val fragment: MoneyAmount): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(MoneyAmount.FIELDS[0], fragment.identifier)
        // The cast throws ClassCastException if FIELDS[1] is not declared as a
        // ResponseField.CustomTypeField.
        writer.writeCustom(MoneyAmount.FIELDS[1] as ResponseField.CustomTypeField, fragment.amount)
        writer.writeString(MoneyAmount.FIELDS[2], fragment.currency.rawValue)
    }
}
