/*
 * Builds the additionalInfo object of a credit card. It reads __typename, then passes the fragment
 * data to AdditionalInfoFieldsReader. CreditCardReader reaches this through readObject.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AdditionalInfoReader : (ResponseReader) -> CardSummary.AdditionalInfo {
    override operator fun invoke(reader: ResponseReader): CardSummary.AdditionalInfo {
        // This field is required: the !! throws if __typename is null, so no object is built.
        val __typename = reader.readString(CardSummary.AdditionalInfo.FIELDS[0])!!
        val __fragment = CardSummary.AdditionalInfo.AdditionalInfoFragment(
          additionalInfo = reader.readFragment<AdditionalInfoFields>(CardSummary.AdditionalInfo.AdditionalInfoFragment.FIELDS[0], AdditionalInfoFieldsReader)!!
        )
        return CardSummary.AdditionalInfo(
          typename = __typename,
          additionalInfoFragment = __fragment
        )
    }
}
