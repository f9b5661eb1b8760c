/*
 * Builds a CollateralLendingValue result: takes __typename via FIELDS[0], then a
 * DisplayBalanceFields fragment via Fragments.FIELDS[0] using
 * CollateralLendingValueDisplayBalanceReader, and wraps it in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object CollateralLendingValueReader : Function1<ResponseReader, PortfolioQuery.Listing> {
  override fun invoke(reader: ResponseReader): PortfolioQuery.Listing {
    // The typename is read before the fragment, and a null in either read throws
    // NullPointerException through !!, which propagates to the caller.
    val __typename = reader.readString(PortfolioQuery.Listing.FIELDS[0])!!
    val displayBalanceFields = reader.readFragment(PortfolioQuery.Listing.ListingFragment.FIELDS[0],
        CollateralLendingValueDisplayBalanceReader)!!
    val fragments = PortfolioQuery.Listing.ListingFragment(displayBalanceFields)
    return PortfolioQuery.Listing(__typename, fragments)
  }
}
