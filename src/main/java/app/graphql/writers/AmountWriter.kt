/*
 * Writes a transaction amount as display text, custom-typed value, credit/debit indicator and
 * currency code, with the two enums sent as rawValue strings.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.TransactionsFragment

class AmountWriter(val fragment: TransactionsFragment.Amount) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(TransactionsFragment.Amount.RESPONSE_FIELDS[0], fragment.displayText)
        // The cast needs entry 1 to be a CustomTypeField; any other subtype throws
        // ClassCastException.
        writer.writeCustom(TransactionsFragment.Amount.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, fragment.value)
        // The indicator is optional: a null creditDebitIndicator writes null here, whereas
        // currencyCode is read without ?. and must be present.
        writer.write(TransactionsFragment.Amount.RESPONSE_FIELDS[2], fragment.creditDebitIndicator?.rawValue)
        writer.write(TransactionsFragment.Amount.RESPONSE_FIELDS[3], fragment.currencyCode.rawValue)
    }
}
