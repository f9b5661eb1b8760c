/*
 * Builds the paymentDueDate object. It reads __typename, then has DateFieldsReader map the date
 * fragment through DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PaymentDueDateReader : (ResponseReader) -> CardSummary.Address {
    override operator fun invoke(reader: ResponseReader): CardSummary.Address {
        val __typename = reader.readString(CardSummary.Address.FIELDS[0])!!
        // The fragment is required: a null result from readFragment throws here.
        val __fragment = CardSummary.Address.AddressFragment(
          longValue = reader.readFragment<DateFields>(CardSummary.Address.AddressFragment.FIELDS[0], DateFieldsReader)!!
        )
        return CardSummary.Address(
          typename = __typename,
          addressFragment = __fragment
        )
    }
}
