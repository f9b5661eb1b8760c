/*
 * Builds one quickLinks list element of type QuickLink1. It reads __typename, then has
 * RelatedLinkFieldsReader map the fragment via QuickLinkFields.read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object RelatedLinkReader : (ResponseReader) -> CreditCardAccountFields.QuickLink1 {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.QuickLink1 {
        val __typename = reader.readString(CreditCardAccountFields.QuickLink1.FIELDS[0])!!
        // The fragment is required, so an element without it throws.
        val __fragment = CreditCardAccountFields.QuickLink1.Fragments(
          quickLinkFields = reader.readFragment<QuickLinkFields>(CreditCardAccountFields.QuickLink1.Fragments.FIELDS[0], RelatedLinkFieldsReader)!!
        )
        return CreditCardAccountFields.QuickLink1(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
