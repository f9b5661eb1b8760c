/*
 * Reads the secondary call-to-action object as its typename plus a CtaLink fragment parsed by
 * SecondaryctaCtaLinkReader, and returns both as Secondarycta with the link wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondaryctaReader : Function1<ResponseReader, GetCustomerOffersQuery.Secondarycta> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Secondarycta {
        val __typename = reader.readString(GetCustomerOffersQuery.Secondarycta.RESPONSE_FIELDS[0])!!
        // The !! makes a missing link fragment throw, so every Secondarycta built here carries a
        // link.
        val ctaLink =
                reader.readFragment(GetCustomerOffersQuery.Secondarycta.Fragments.RESPONSE_FIELDS[0],
                        SecondaryctaCtaLinkReader)!!
        val fragments = GetCustomerOffersQuery.Secondarycta.Fragments(ctaLink)
        return GetCustomerOffersQuery.Secondarycta(
            __typename = __typename,
            fragments = fragments
        )
    }
}
