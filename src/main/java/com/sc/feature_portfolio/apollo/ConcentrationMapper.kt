/*
 * Maps a Concentration from a string field and two nested objects, which are parsed by
 * EffectFromMapper and OutStandingByMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ConcentrationMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.Concentration {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.Concentration {
        val readerFields = GetWealthLendingAssetDetailsQuery.Concentration.RESPONSE_FIELDS
        // All three reads are forced with !!, so a null at any index throws NullPointerException.
        return GetWealthLendingAssetDetailsQuery.Concentration(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], EffectFromMapper)!!,
            reader.readObject(readerFields[2], OutStandingByMapper)!!
        )
    }
}
