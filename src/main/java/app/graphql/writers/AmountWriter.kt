/*
 * Writes a transaction amount as display text, custom-typed value, credit/debit indicator and
 * currency code, with the two enums sent as rawValue strings.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.TransactionsFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AmountWriter(val fragment: TransactionsFragment.Amount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.Amount.RESPONSE_FIELDS[0], fragment.displayText)
        // The cast needs entry 1 to be a CustomTypeField; any other subtype throws
        // ClassCastException.
        writer.writeCustom(TransactionsFragment.Amount.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, fragment.value)
        // The indicator is optional: a null creditDebitIndicator writes null here, whereas
        // currencyCode is read without ?. and must be present.
        writer.writeString(TransactionsFragment.Amount.RESPONSE_FIELDS[2], fragment.creditDebitIndicator?.rawValue)
        writer.writeString(TransactionsFragment.Amount.RESPONSE_FIELDS[3], fragment.currencyCode.rawValue)
    }
}
