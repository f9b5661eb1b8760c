/*
 * Builds a ProductLTV result from reader by combining the __typename value with a PercentageFields
 * fragment parsed by ProductLTVPercentageFieldsReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.PercentageFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductLTVReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.ProductLTV> {
  override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.ProductLTV {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.ProductLTV.FIELDS[0])!!
    val percentageFields = reader.readFragment(GetWealthLendingAssetDetailsQuery.ProductLTV.Fragments.FIELDS[0],
        ProductLTVPercentageFieldsReader)!!
    // Fragments holds the single PercentageFields value, and the cast throws ClassCastException if
    // the fragment reader returned another type.
    val fragments = GetWealthLendingAssetDetailsQuery.ProductLTV.Fragments(percentageFields as PercentageFields)
    return GetWealthLendingAssetDetailsQuery.ProductLTV(__typename, fragments)
  }
}
