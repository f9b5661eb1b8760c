/*
 * Builds a TotalPortfolioValueWithOutCash from its __typename and a Fragments wrapper filled by
 * TotalPortfolioValueWithOutCashDisplayBalanceReader, in the same shape as the total-value reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object TotalPortfolioValueWithOutCashReader :
    Function1<l_2, WealthPortfolioFields.TotalPortfolioValueWithOutCash> {
  override
  fun invoke(reader: l_2): WealthPortfolioFields.TotalPortfolioValueWithOutCash {
    // The typename comes from this type's RESPONSE_FIELDS[0]; the fragment uses
    // Fragments.RESPONSE_FIELDS[0], which is a separate array.
    val __typename = reader.f(WealthPortfolioFields.TotalPortfolioValueWithOutCash.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.TotalPortfolioValueWithOutCash.Fragments(reader.a(WealthPortfolioFields.TotalPortfolioValueWithOutCash.Fragments.RESPONSE_FIELDS[0]) {
      TotalPortfolioValueWithOutCashDisplayBalanceReader(it)
    }!!)
    return WealthPortfolioFields.TotalPortfolioValueWithOutCash(__typename, fragments)
  }
}
