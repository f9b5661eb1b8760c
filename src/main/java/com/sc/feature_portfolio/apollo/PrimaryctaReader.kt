/*
 * Reads the primary call-to-action object as its typename plus a CtaLink fragment parsed by
 * PrimaryctaCtaLinkReader, and returns both as Primarycta with the link wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object PrimaryctaReader : Function1<ResponseReader, GetCustomerOffersQuery.Primarycta> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Primarycta {
        val __typename = reader.readString(GetCustomerOffersQuery.Primarycta.RESPONSE_FIELDS[0])!!
        // The link fragment is forced non-null, so a response without it throws rather than
        // yielding a Primarycta with no link.
        val ctaLink =
                reader.readFragment(GetCustomerOffersQuery.Primarycta.Fragments.RESPONSE_FIELDS[0],
                        PrimaryctaCtaLinkReader)!!
        val fragments = GetCustomerOffersQuery.Primarycta.Fragments(ctaLink)
        return GetCustomerOffersQuery.Primarycta(
            __typename = __typename,
            fragments = fragments
        )
    }
}
