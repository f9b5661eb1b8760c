/*
 * Turns an amount and a currency code into a GraphQL input object. marshaller writes both fields
 * to the writer it is handed, each under a key taken from StringDecryptor.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MoneyInput(
        val amount: Double,
        val currencyCode: CurrencyCode
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeDouble(StringDecryptor.decrypt(39028), amount)
            // The currency enum goes out as its rawValue, not its Kotlin name.
            writer.writeString(StringDecryptor.decrypt(39029), currencyCode.rawValue)
        }
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(2715) + amount + StringDecryptor.decrypt(2716) + currencyCode +
                StringDecryptor.decrypt(2717)
    }
}
