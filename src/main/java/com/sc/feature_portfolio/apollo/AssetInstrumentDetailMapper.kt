/*
 * Builds an AssetInstrumentDetail from a ResponseReader by reading each entry of its
 * RESPONSE_FIELDS in index order. Nested objects are handed to the matching per-type mapper
 * objects, each of which reads its own fields and returns one typed value.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.AssetConcentrationType
import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetInstrumentDetailMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.AssetInstrumentDetail {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.AssetInstrumentDetail {
        // Each index here must line up with the constructor argument it feeds. Reordering
        // RESPONSE_FIELDS without reordering these arguments would put values into the wrong
        // properties.
        val readerFields = GetWealthLendingAssetDetailsQuery.AssetInstrumentDetail.RESPONSE_FIELDS
        // Only the first two strings are forced with !!, so a null in either throws
        // NullPointerException. The enum and every nested object may be null and are passed on as
        // null.
        return GetWealthLendingAssetDetailsQuery.AssetInstrumentDetail(
            reader.readString(readerFields[0])!!,
            reader.readString(readerFields[1])!!,
            // Raw values without a matching constant fall back to UNKNOWN__
            reader.readString(readerFields[2])?.let { rawValue ->
                AssetConcentrationType.values().firstOrNull { it.rawValue == rawValue }
                    ?: AssetConcentrationType.UNKNOWN__
            },
            reader.readObject(readerFields[3], ConcentrationMapper),
            reader.readObject(readerFields[4], UserInfoMapper),
            commonAssetDetails = reader.readObject(readerFields[5], CommonAssetDetailsMapper),
            productAssetDetails = reader.readObject(readerFields[6], ProductAssetDetailsMapper),
            issueDate = reader.readObject(readerFields[7], IssueDateMapper),
            maturityDate = reader.readObject(readerFields[8], MaturityDateMapper),
            exchangeCode = reader.readObject(readerFields[9], ExchangeCodeMapper),
            lTVWithEffectFrom = reader.readObject(readerFields[10], LTVWithEffectFromMapper),
            surrenderValue = reader.readObject(readerFields[11], SurrenderValueMapper)
        )
    }
}
