/*
 * Builds a TotalPortfolioValue from the value at RESPONSE_FIELDS[0], kept as __typename, and a
 * Fragments wrapper whose display balance comes from TotalPortfolioValueDisplayBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object TotalPortfolioValueReader : Function1<l_2, WealthPortfolioFields.TotalPortfolioValue> {
  override fun invoke(reader: l_2): WealthPortfolioFields.TotalPortfolioValue {
    val __typename = reader.f(WealthPortfolioFields.TotalPortfolioValue.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.TotalPortfolioValue.Fragments(reader.a(WealthPortfolioFields.TotalPortfolioValue.Fragments.RESPONSE_FIELDS[0]) {
      TotalPortfolioValueDisplayBalanceReader(it)
    }!!)
    return WealthPortfolioFields.TotalPortfolioValue(__typename, fragments)
  }
}
