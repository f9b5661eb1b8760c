/*
 * Builds CardPrivateDetails from its typename and a nested CardPrivateDetail, handing
 * CardPrivateDetailReader to the reader for the nested object and wrapping the result in
 * Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.feature_portfolio.apollo.CardPrivateDetailsQuery as GetCardPrivateDetailsQuery


/**
 * Bridge reader for [GetCardPrivateDetailsQuery.CardPrivateDetails]. Delegates the
 * fragment field directly to [CardPrivateDetailReader].
 */
internal object CardPrivateDetailsReader : (ResponseReader) -> GetCardPrivateDetailsQuery.CardPrivateDetails {
    override fun invoke(reader: ResponseReader): GetCardPrivateDetailsQuery.CardPrivateDetails {
        val _typename = reader.readString(GetCardPrivateDetailsQuery.CardPrivateDetails.`$responseFields`[0])!!
        // This value and the typename both use !!, so either being null throws
        // NullPointerException and nothing is returned.
        val cardPrivateDetail = reader.readFragment(
            GetCardPrivateDetailsQuery.CardPrivateDetails.Fragments.`$responseFields`[0],
            CardPrivateDetailReader,
        )!!

        return GetCardPrivateDetailsQuery.CardPrivateDetails(
            __typename = _typename,
            fragments = GetCardPrivateDetailsQuery.CardPrivateDetails.Fragments(cardPrivateDetail),
        )
    }
}
