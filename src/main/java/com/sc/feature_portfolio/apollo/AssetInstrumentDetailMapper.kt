/*
 * Builds an AssetInstrumentDetail from a ResponseReader by reading each entry of its
 * RESPONSE_FIELDS in index order. Nested objects are handed to the matching per-type mapper
 * objects, each of which reads its own fields and returns one typed value.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.AssetConcentrationType
import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetInstrumentDetailMapper : (ResponseReader) -> PortfolioQuery.Details2 {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Details2 {
        // Each index here must line up with the constructor argument it feeds. Reordering
        // RESPONSE_FIELDS without reordering these arguments would put values into the wrong
        // properties.
        val readerFields = PortfolioQuery.Details2.FIELDS
        // Only the first two strings are forced with !!, so a null in either throws
        // NullPointerException. The enum and every nested object may be null and are passed on as
        // null.
        return PortfolioQuery.Details2(
            reader.readString(readerFields[0])!!,
            reader.readString(readerFields[1])!!,
            // Raw values without a matching constant fall back to UNKNOWN__
            reader.readString(readerFields[2])?.let { rawValue ->
                AssetConcentrationType.values().firstOrNull { it.rawValue == rawValue }
                    ?: AssetConcentrationType.UNKNOWN__
            },
            reader.readObject(readerFields[3], ConcentrationMapper),
            reader.readObject(readerFields[4], AssetInstrumentDetailUserInfoReader),
            quote = reader.readObject(readerFields[5], CommonAssetDetailsMapper),
            exposure = reader.readObject(readerFields[6], ProductAssetDetailsMapper),
            updated = reader.readObject(readerFields[7], IssueDateMapper),
            inception = reader.readObject(readerFields[8], MaturityDateMapper),
            change = reader.readObject(readerFields[9], ExchangeCodeMapper),
            holdings = reader.readObject(readerFields[10], LTVWithEffectFromMapper),
            asset = reader.readObject(readerFields[11], SurrenderValueMapper)
        )
    }
}
