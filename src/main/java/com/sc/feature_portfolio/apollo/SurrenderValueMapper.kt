/*
 * Maps a SurrenderValue from a string and two nested objects, which are parsed by
 * CurrentValueMapper and ValueAtInceptionMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SurrenderValueMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.SurrenderValue {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.SurrenderValue {
        val readerFields = GetWealthLendingAssetDetailsQuery.SurrenderValue.RESPONSE_FIELDS
        // All three reads use !!, so any null field throws. The argument order must match the
        // RESPONSE_FIELDS indices.
        return GetWealthLendingAssetDetailsQuery.SurrenderValue(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], CurrentValueMapper)!!,
            reader.readObject(readerFields[2], ValueAtInceptionMapper)!!
        )
    }
}
