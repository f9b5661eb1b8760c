/*
 * Builds the availableLimit object. It reads __typename, then hands the display-balance fragment
 * to AvailableLimitDisplayBalanceFieldsReader, which calls DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AvailableLimitReader : (ResponseReader) -> CreditCardAccountFields.AvailableLimit {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.AvailableLimit {
        val __typename = reader.readString(CreditCardAccountFields.AvailableLimit.FIELDS[0])!!
        // Both reads use !!, so a null __typename or a missing fragment throws instead of yielding
        // a partial object.
        val __fragment = CreditCardAccountFields.AvailableLimit.Fragments(
          displayBalanceFields = reader.readFragment<DisplayBalanceFields>(CreditCardAccountFields.AvailableLimit.Fragments.FIELDS[0], AvailableLimitDisplayBalanceFieldsReader)!!
        )
        return CreditCardAccountFields.AvailableLimit(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
