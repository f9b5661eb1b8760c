/*
 * Builds a Percentage result from reader by pairing the __typename value with a PercentageFields
 * fragment that PercentageFieldsReader parses, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.PercentageFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object PercentageReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.Percentage> {
  override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.Percentage {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.Percentage.FIELDS[0])!!
    val percentageFields = reader.readFragment(GetWealthLendingAssetDetailsQuery.Percentage.Fragments.FIELDS[0],
        PercentageFieldsReader)!!
    // The cast throws ClassCastException if the fragment reader returned anything other than
    // PercentageFields.
    val fragments = GetWealthLendingAssetDetailsQuery.Percentage.Fragments(percentageFields as PercentageFields)
    return GetWealthLendingAssetDetailsQuery.Percentage(__typename, fragments)
  }
}
