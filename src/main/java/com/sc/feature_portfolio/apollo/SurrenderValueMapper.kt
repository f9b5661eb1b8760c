/*
 * Maps a SurrenderValue from a string and two nested objects, which are parsed by
 * CurrentValueMapper and ValueAtInceptionMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SurrenderValueMapper : (ResponseReader) -> PortfolioQuery.Asset {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Asset {
        val readerFields = PortfolioQuery.Asset.FIELDS
        // All three reads use !!, so any null field throws. The argument order must match the
        // RESPONSE_FIELDS indices.
        return PortfolioQuery.Asset(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], CurrentValueReader)!!,
            reader.readObject(readerFields[2], ValueAtInceptionReader)!!
        )
    }
}
