/*
 * Builds one detailsPrimaryQuickLinks entry. It reads __typename, then reads the fragment through
 * PrimaryQuickLinkFragmentReader. That reader returns an ErrorFields, which is stored as
 * quickLink.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PrimaryQuickLinkReader : (ResponseReader) -> CreditCardAccountFields.DetailsPrimaryQuickLink {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.DetailsPrimaryQuickLink {
        val __typename = reader.readString(CreditCardAccountFields.DetailsPrimaryQuickLink.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if the response carries
        // none, so every entry has a quickLink.
        val __fragment = CreditCardAccountFields.DetailsPrimaryQuickLink.Fragments(
          quickLink = reader.readFragment<ErrorFields>(CreditCardAccountFields.DetailsPrimaryQuickLink.Fragments.FIELDS[0], PrimaryQuickLinkFragmentReader)!!
        )
        return CreditCardAccountFields.DetailsPrimaryQuickLink(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
