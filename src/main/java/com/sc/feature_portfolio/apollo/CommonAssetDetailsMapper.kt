/*
 * Maps CommonAssetDetails from four positional fields, delegating the nested object to
 * UnitPriceAsOfDateMapper.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CommonAssetDetailsMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.CommonAssetDetails {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.CommonAssetDetails {
        val readerFields = GetWealthLendingAssetDetailsQuery.CommonAssetDetails.RESPONSE_FIELDS
        // Every read is forced with !!, so a null in any of the four fields throws. Argument order
        // follows the RESPONSE_FIELDS indices, and field 2 is read as an Int.
        return GetWealthLendingAssetDetailsQuery.CommonAssetDetails(
            reader.readString(readerFields[0])!!,
            reader.readObject(readerFields[1], UnitPriceAsOfDateMapper)!!,
            reader.readInt(readerFields[2])!!,
            reader.readString(readerFields[3])!!
        )
    }
}
