/*
 * Builds a LTVEffectFromDate result from reader by pairing the __typename value with a DateFields
 * fragment that LTVEffectFromDateDateFieldsReader parses, then wrapping that fragment in
 * Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DateFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object LTVEffectFromDateReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.LTVEffectFromDate> {
  override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.LTVEffectFromDate {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.LTVEffectFromDate.FIELDS[0])!!
    // Both reads use !!, so a null typename or a null fragment throws NullPointerException rather
    // than producing a partial result.
    val dateFields = reader.readFragment(GetWealthLendingAssetDetailsQuery.LTVEffectFromDate.Fragments.FIELDS[0],
        LTVEffectFromDateDateFieldsReader)!!
    val fragments = GetWealthLendingAssetDetailsQuery.LTVEffectFromDate.Fragments(dateFields as DateFields)
    return GetWealthLendingAssetDetailsQuery.LTVEffectFromDate(__typename, fragments)
  }
}
