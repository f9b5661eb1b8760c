/*
 * Reads a CollateralValue as a required string plus one fragment, which is parsed by
 * CollateralValueFragmentMapper and wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CollateralValueMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.CollateralValue {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.CollateralValue {
        // Both reads end in !!, so a null first field or an absent fragment throws
        // NullPointerException instead of producing a partly filled object.
        return GetWealthLendingAssetDetailsQuery.CollateralValue(
            reader.readString(GetWealthLendingAssetDetailsQuery.CollateralValue.RESPONSE_FIELDS[0])!!,
            GetWealthLendingAssetDetailsQuery.CollateralValue.Fragments(
                reader.readFragment(
                    GetWealthLendingAssetDetailsQuery.CollateralValue.Fragments.RESPONSE_FIELDS[0],
                    CollateralValueFragmentMapper
                )!!
            )
        )
    }
}
