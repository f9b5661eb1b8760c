/*
 * Maps CommonAssetDetails from four positional fields, delegating the nested object to
 * UnitPriceAsOfDateMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CommonAssetDetailsMapper : (ResponseReader) -> PortfolioQuery.Quote {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Quote {
        val readerFields = PortfolioQuery.Quote.FIELDS
        // Every read is forced with !!, so a null in any of the four fields throws. Argument order
        // follows the RESPONSE_FIELDS indices, and field 2 is read as an Int.
        return PortfolioQuery.Quote(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], CommonAssetDetailsUnitPriceAsOfDateReader)!!,
            reader.readInt(readerFields[2])!!,
            reader.readString(readerFields[3])!!
        )
    }
}
