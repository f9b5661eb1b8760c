/*
 * Builds the availableLimit object. It reads __typename, then hands the display-balance fragment
 * to AvailableLimitDisplayBalanceFieldsReader, which calls DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AvailableLimitReader : (ResponseReader) -> CardSummary.Owner {
    override operator fun invoke(reader: ResponseReader): CardSummary.Owner {
        val __typename = reader.readString(CardSummary.Owner.FIELDS[0])!!
        // Both reads use !!, so a null __typename or a missing fragment throws instead of yielding
        // a partial object.
        val __fragment = CardSummary.Owner.OwnerFragment(
          amount = reader.readFragment<DisplayBalanceFields>(CardSummary.Owner.OwnerFragment.FIELDS[0], AvailableLimitDisplayBalanceFieldsReader)!!
        )
        return CardSummary.Owner(
          typename = __typename,
          ownerFragment = __fragment
        )
    }
}
