/*
 * Serializes a MoneyAmount: identifier, the amount as a custom-type field, and the currency enum's
 * rawValue, each with the FIELDS entry at the same index.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.MoneyAmount
import apollo.reader.k_2
import apollo.reader.p_2

class CustomTypeFieldWriter(private val fragment: MoneyAmount): k_2 {

    override fun a(writer: p_2) {
        writer.a(MoneyAmount.FIELDS[0], fragment.identifier)
        // The cast throws ClassCastException if FIELDS[1] is not declared as a
        // ResponseField.CustomTypeField.
        writer.f(MoneyAmount.FIELDS[1] as ResponseField.CustomTypeField, fragment.amount)
        writer.a(MoneyAmount.FIELDS[2], fragment.currency.rawValue)
    }
}
