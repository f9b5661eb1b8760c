/*
 * Builds a CurrentValue result from reader: the __typename value plus a MoneyWithDashFields
 * fragment parsed by CurrentValueMoneyWithDashFieldsReader, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CurrentValueReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.CurrentValue> {
  override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.CurrentValue {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.CurrentValue.FIELDS[0])!!
    // Both reads use !!, so a null typename or a null fragment throws NullPointerException instead
    // of yielding a partial CurrentValue.
    val moneyWithDashFields = reader.readFragment(GetWealthLendingAssetDetailsQuery.CurrentValue.Fragments.FIELDS[0],
        CurrentValueMoneyWithDashFieldsReader)!!
    val fragments = GetWealthLendingAssetDetailsQuery.CurrentValue.Fragments(moneyWithDashFields as MoneyWithDashFields)
    return GetWealthLendingAssetDetailsQuery.CurrentValue(__typename, fragments)
  }
}
