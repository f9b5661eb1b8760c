/*
 * Builds a CollateralLendingValue result: takes __typename via FIELDS[0], then a
 * DisplayBalanceFields fragment via Fragments.FIELDS[0] using
 * CollateralLendingValueDisplayBalanceFieldsReader, and wraps it in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CollateralLendingValueReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.CollateralLendingValue> {
  override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.CollateralLendingValue {
    // The typename is read before the fragment, and a null in either read throws
    // NullPointerException through !!, which propagates to the caller.
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.CollateralLendingValue.FIELDS[0])!!
    val displayBalanceFields = reader.readFragment(GetWealthLendingAssetDetailsQuery.CollateralLendingValue.Fragments.FIELDS[0],
        CollateralLendingValueDisplayBalanceFieldsReader)!!
    val fragments = GetWealthLendingAssetDetailsQuery.CollateralLendingValue.Fragments(displayBalanceFields as DisplayBalanceFields)
    return GetWealthLendingAssetDetailsQuery.CollateralLendingValue(__typename, fragments)
  }
}
