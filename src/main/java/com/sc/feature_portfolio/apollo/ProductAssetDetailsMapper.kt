/*
 * Maps ProductAssetDetails from a string and two nested objects, which are delegated to
 * ProductLTVMapper and CollateralLendingValueMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductAssetDetailsMapper : (ResponseReader) -> PortfolioQuery.Exposure {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Exposure {
        val readerFields = PortfolioQuery.Exposure.FIELDS
        // Each read is non-null asserted, so a null at index 0, 1 or 2 throws NullPointerException
        // before the object is built.
        return PortfolioQuery.Exposure(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], ProductLTVReader)!!,
            reader.readObject(readerFields[2], CollateralLendingValueReader)!!
        )
    }
}
