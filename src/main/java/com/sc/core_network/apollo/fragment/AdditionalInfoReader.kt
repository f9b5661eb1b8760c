/*
 * Builds the additionalInfo object of a credit card. It reads __typename, then passes the fragment
 * data to AdditionalInfoFieldsReader. CreditCardReader reaches this through readObject.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AdditionalInfoReader : (ResponseReader) -> CreditCardAccountFields.AdditionalInfo {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.AdditionalInfo {
        // This field is required: the !! throws if __typename is null, so no object is built.
        val __typename = reader.readString(CreditCardAccountFields.AdditionalInfo.FIELDS[0])!!
        val __fragment = CreditCardAccountFields.AdditionalInfo.Fragments(
          additionalInfoFields = reader.readFragment<AdditionalInfoFields>(CreditCardAccountFields.AdditionalInfo.Fragments.FIELDS[0], AdditionalInfoFieldsReader)!!
        )
        return CreditCardAccountFields.AdditionalInfo(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
