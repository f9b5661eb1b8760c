/*
 * Reads the expiryDate object field by field: __typename, a custom-typed token, and an optional
 * shortCode.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object ExpiryDateReader : (ResponseReader) -> CardSummary.Amount {
    override operator fun invoke(reader: ResponseReader): CardSummary.Amount {
        val __typename = reader.readString(CardSummary.Amount.FIELDS[0])!!
        // FIELDS[1] must be declared as a CustomTypeField or the cast throws. The value is kept
        // untyped as Any, and the !! makes it required.
        val token = reader.readCustomType<Any>(CardSummary.Amount.FIELDS[1] as ResponseField.CustomTypeField)!!
        // shortCode has no !!, so a null passes straight into the constructor.
        val shortCode = reader.readString(CardSummary.Amount.FIELDS[2])
        return CardSummary.Amount(
          typename = __typename,
          value = token,
          note = shortCode
        )
    }
}
