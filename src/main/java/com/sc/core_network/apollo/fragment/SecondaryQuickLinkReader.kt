/*
 * Builds one detailsSecondaryQuickLinks entry. It reads __typename, then reads the fragment
 * through SecondaryQuickLinkFragmentReader. That reader returns an ErrorFields, which is stored as
 * quickLink.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object SecondaryQuickLinkReader : (ResponseReader) -> CreditCardAccountFields.DetailsSecondaryQuickLink {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.DetailsSecondaryQuickLink {
        val __typename = reader.readString(CreditCardAccountFields.DetailsSecondaryQuickLink.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if it is absent, so a
        // built entry always holds a quickLink.
        val __fragment = CreditCardAccountFields.DetailsSecondaryQuickLink.Fragments(
          quickLink = reader.readFragment<ErrorFields>(CreditCardAccountFields.DetailsSecondaryQuickLink.Fragments.FIELDS[0], SecondaryQuickLinkFragmentReader)!!
        )
        return CreditCardAccountFields.DetailsSecondaryQuickLink(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
