/*
 * Reads the expiryDate object field by field: __typename, a custom-typed token, and an optional
 * shortCode.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object ExpiryDateReader : (ResponseReader) -> CreditCardAccountFields.ExpiryDate {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.ExpiryDate {
        val __typename = reader.readString(CreditCardAccountFields.ExpiryDate.FIELDS[0])!!
        // FIELDS[1] must be declared as a CustomTypeField or the cast throws. The value is kept
        // untyped as Any, and the !! makes it required.
        val token = reader.readCustomType<Any>(CreditCardAccountFields.ExpiryDate.FIELDS[1] as ResponseField.CustomTypeField)!!
        // shortCode has no !!, so a null passes straight into the constructor.
        val shortCode = reader.readString(CreditCardAccountFields.ExpiryDate.FIELDS[2])
        return CreditCardAccountFields.ExpiryDate(
          __typename = __typename,
          token = token,
          shortCode = shortCode
        )
    }
}
