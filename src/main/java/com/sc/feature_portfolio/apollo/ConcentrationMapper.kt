/*
 * Maps a Concentration from a string field and two nested objects, which are parsed by
 * EffectFromMapper and OutStandingByMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ConcentrationMapper : (ResponseReader) -> PortfolioQuery.Allocation2 {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Allocation2 {
        val readerFields = PortfolioQuery.Allocation2.FIELDS
        // All three reads are forced with !!, so a null at any index throws NullPointerException.
        return PortfolioQuery.Allocation2(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], ConcentrationEffectFromReader)!!,
            reader.readObject(readerFields[2], ConcentrationOutStandingByReader)!!
        )
    }
}
