/*
 * Builds the single quickLink object. It reads __typename, then has QuickLinkFieldsReader map the
 * fragment through QuickLinkFields.read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CreditCardAccountFieldsQuickLinkReader : (ResponseReader) -> CreditCardAccountFields.QuickLink {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.QuickLink {
        val __typename = reader.readString(CreditCardAccountFields.QuickLink.FIELDS[0])!!
        // The fragment is required: the !! throws if it is absent.
        val __fragment = CreditCardAccountFields.QuickLink.Fragments(
          quickLinkFields = reader.readFragment<QuickLinkFields>(CreditCardAccountFields.QuickLink.Fragments.FIELDS[0], QuickLinkFieldsReader)!!
        )
        return CreditCardAccountFields.QuickLink(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
