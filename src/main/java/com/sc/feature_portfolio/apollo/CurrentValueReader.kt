/*
 * Builds a CurrentValue result from reader: the __typename value plus a MoneyWithDashFields
 * fragment parsed by CurrentValueMoneyWithDashFieldsReader, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import apollo.reader.l_2

internal object CurrentValueReader : Function1<l_2, GetWealthLendingAssetDetailsQuery.CurrentValue> {
  override fun invoke(reader: l_2): GetWealthLendingAssetDetailsQuery.CurrentValue {
    val __typename = reader.f(GetWealthLendingAssetDetailsQuery.CurrentValue.FIELDS[0])!!
    // Both reads use !!, so a null typename or a null fragment throws NullPointerException instead
    // of yielding a partial CurrentValue.
    val moneyWithDashFields = reader.a(GetWealthLendingAssetDetailsQuery.CurrentValue.Fragments.FIELDS[0],
        CurrentValueMoneyWithDashFieldsReader)!!
    val fragments = GetWealthLendingAssetDetailsQuery.CurrentValue.Fragments(moneyWithDashFields as MoneyWithDashFields)
    return GetWealthLendingAssetDetailsQuery.CurrentValue(__typename, fragments)
  }
}
