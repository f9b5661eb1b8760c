/*
 * Reads a CollateralValueBase from a string field and a fragment that is delegated to
 * CollateralValueBaseFragmentMapper and then wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CollateralValueBaseMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.CollateralValueBase {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.CollateralValueBase {
        // Both the string and the fragment are forced with !!, so a response missing either one
        // fails with NullPointerException at this point.
        return GetWealthLendingAssetDetailsQuery.CollateralValueBase(
            reader.readString(GetWealthLendingAssetDetailsQuery.CollateralValueBase.RESPONSE_FIELDS[0])!!,
            GetWealthLendingAssetDetailsQuery.CollateralValueBase.Fragments(
                reader.readFragment(
                    GetWealthLendingAssetDetailsQuery.CollateralValueBase.Fragments.RESPONSE_FIELDS[0],
                    CollateralValueBaseFragmentMapper
                )!!
            )
        )
    }
}
