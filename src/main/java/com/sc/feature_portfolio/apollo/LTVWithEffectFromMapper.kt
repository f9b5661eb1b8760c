/*
 * Maps LTVWithEffectFrom from a string and two nested objects, which are parsed by
 * LTVEffectFromDateMapper and PercentageMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object LTVWithEffectFromMapper : (ResponseReader) -> PortfolioQuery.Holdings {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Holdings {
        val readerFields = PortfolioQuery.Holdings.FIELDS
        // All three values are forced non-null, so a null at any RESPONSE_FIELDS index throws
        // rather than leaving a property empty.
        return PortfolioQuery.Holdings(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], LTVEffectFromDateReader)!!,
            reader.readObject(readerFields[2], PercentageReader)!!
        )
    }
}
