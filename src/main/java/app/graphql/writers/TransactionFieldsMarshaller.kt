/*
 * Writes an Amount in the order of Amount.FIELDS: typename, the custom-typed amount, currency, and
 * an optional indicator.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionFieldsMarshaller(val fragment: Amount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Amount.FIELDS[0], fragment.__typename)
        // writeCustom takes a CustomTypeField, so FIELDS[1] is cast; if that entry is any other
        // kind of field, the cast throws ClassCastException.
        writer.writeCustom(Amount.FIELDS[1] as ResponseField.CustomTypeField, fragment.amount)
        writer.writeString(Amount.FIELDS[2], fragment.currency.rawValue)
        writer.writeString(Amount.FIELDS[3], fragment.indicator?.rawValue)
    }
}
