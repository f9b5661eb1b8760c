/*
 * Reads a MaturityDate as a required string plus a fragment, which is parsed by
 * MaturityDateFragmentMapper and wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object MaturityDateMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.MaturityDate {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.MaturityDate {
        // Both reads end in !!, so a response lacking the string or the fragment fails here with
        // NullPointerException.
        return GetWealthLendingAssetDetailsQuery.MaturityDate(
            reader.readString(GetWealthLendingAssetDetailsQuery.MaturityDate.RESPONSE_FIELDS[0])!!,
            GetWealthLendingAssetDetailsQuery.MaturityDate.Fragments(
                reader.readFragment(
                    GetWealthLendingAssetDetailsQuery.MaturityDate.Fragments.RESPONSE_FIELDS[0],
                    MaturityDateFragmentMapper
                )!!
            )
        )
    }
}
