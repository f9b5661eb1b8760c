/*
 * Builds a ValueAtInception result from reader: the __typename value plus a MoneyWithDashFields
 * fragment that ValueAtInceptionMoneyWithDashFieldsReader parses, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueAtInceptionReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.ValueAtInception> {
  override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.ValueAtInception {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.ValueAtInception.FIELDS[0])!!
    val moneyWithDashFields = reader.readFragment(GetWealthLendingAssetDetailsQuery.ValueAtInception.Fragments.FIELDS[0],
        ValueAtInceptionMoneyWithDashFieldsReader)!!
    // The cast throws ClassCastException if the fragment is not MoneyWithDashFields; otherwise it
    // becomes the only field of Fragments.
    val fragments = GetWealthLendingAssetDetailsQuery.ValueAtInception.Fragments(moneyWithDashFields as MoneyWithDashFields)
    return GetWealthLendingAssetDetailsQuery.ValueAtInception(__typename, fragments)
  }
}
