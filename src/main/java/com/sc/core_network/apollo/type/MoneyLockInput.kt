/*
 * Carries an account number, currency code and lock amount as a GraphQL input. marshaller writes
 * all three as strings, in that order, each under a key taken from StringDecryptor.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MoneyLockInput(
        val accountNumber: String,
        val currencyCode: String,
        val lockAmount: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeString(StringDecryptor.decrypt(8658), accountNumber)
            writer.writeString(StringDecryptor.decrypt(8659), currencyCode)
            // lockAmount is a String, so its text is written exactly as the caller gave it, with
            // no numeric parsing or formatting.
            writer.writeString(StringDecryptor.decrypt(8660), lockAmount)
        }
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(12159) + accountNumber + StringDecryptor.decrypt(12160) + currencyCode +
                StringDecryptor.decrypt(12161) + lockAmount + StringDecryptor.decrypt(12162)
    }
}
