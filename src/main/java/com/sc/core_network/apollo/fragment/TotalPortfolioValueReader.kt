/*
 * Builds a TotalPortfolioValue from the value at RESPONSE_FIELDS[0], kept as __typename, and a
 * Fragments wrapper whose display balance comes from TotalPortfolioValueDisplayBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalPortfolioValueReader : Function1<ResponseReader, WealthPortfolioFields.TotalPortfolioValue> {
  override fun invoke(reader: ResponseReader): WealthPortfolioFields.TotalPortfolioValue {
    val __typename = reader.readString(WealthPortfolioFields.TotalPortfolioValue.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.TotalPortfolioValue.Fragments(reader.readFragment(WealthPortfolioFields.TotalPortfolioValue.Fragments.RESPONSE_FIELDS[0]) {
      TotalPortfolioValueDisplayBalanceReader(it)
    }!!)
    return WealthPortfolioFields.TotalPortfolioValue(__typename, fragments)
  }
}
