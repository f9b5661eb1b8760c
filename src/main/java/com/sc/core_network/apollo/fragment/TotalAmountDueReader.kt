/*
 * Builds the totalAmountDue object. It reads __typename, then has TotalAmountDueFieldsReader map
 * the fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAmountDueReader : (ResponseReader) -> CardSummary.Contact {
    override operator fun invoke(reader: ResponseReader): CardSummary.Contact {
        val __typename = reader.readString(CardSummary.Contact.FIELDS[0])!!
        // The fragment is required: the !! throws when the response holds none.
        val __fragment = CardSummary.Contact.ContactFragment(
          amount = reader.readFragment<DisplayBalanceFields>(CardSummary.Contact.ContactFragment.FIELDS[0], TotalAmountDueFieldsReader)!!
        )
        return CardSummary.Contact(
          typename = __typename,
          contactFragment = __fragment
        )
    }
}
