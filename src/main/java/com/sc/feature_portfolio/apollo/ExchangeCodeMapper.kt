/*
 * Reads an ExchangeCode as a required string plus one fragment, which is parsed by
 * ExchangeCodeFragmentMapper and held in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ExchangeCodeMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.ExchangeCode {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.ExchangeCode {
        // The fragment is read with the Fragments' own RESPONSE_FIELDS, not the outer list. Both
        // reads are non-null asserted, so a missing value throws.
        return GetWealthLendingAssetDetailsQuery.ExchangeCode(
            reader.readString(GetWealthLendingAssetDetailsQuery.ExchangeCode.RESPONSE_FIELDS[0])!!,
            GetWealthLendingAssetDetailsQuery.ExchangeCode.Fragments(
                reader.readFragment(
                    GetWealthLendingAssetDetailsQuery.ExchangeCode.Fragments.RESPONSE_FIELDS[0],
                    ExchangeCodeFragmentMapper
                )!!
            )
        )
    }
}
