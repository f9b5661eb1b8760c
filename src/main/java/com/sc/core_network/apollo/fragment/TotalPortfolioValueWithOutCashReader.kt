/*
 * Builds a TotalPortfolioValueWithOutCash from its __typename and a Fragments wrapper filled by
 * TotalPortfolioValueWithOutCashDisplayBalanceReader, in the same shape as the total-value reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalPortfolioValueWithOutCashReader :
    Function1<ResponseReader, WealthPortfolioFields.TotalPortfolioValueWithOutCash> {
  override
  fun invoke(reader: ResponseReader): WealthPortfolioFields.TotalPortfolioValueWithOutCash {
    // The typename comes from this type's RESPONSE_FIELDS[0]; the fragment uses
    // Fragments.RESPONSE_FIELDS[0], which is a separate array.
    val __typename = reader.readString(WealthPortfolioFields.TotalPortfolioValueWithOutCash.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.TotalPortfolioValueWithOutCash.Fragments(reader.readFragment(WealthPortfolioFields.TotalPortfolioValueWithOutCash.Fragments.RESPONSE_FIELDS[0]) {
      TotalPortfolioValueWithOutCashDisplayBalanceReader(it)
    }!!)
    return WealthPortfolioFields.TotalPortfolioValueWithOutCash(__typename, fragments)
  }
}
