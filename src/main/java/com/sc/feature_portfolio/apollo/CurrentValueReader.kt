/*
 * Builds a CurrentValue result from reader: the __typename value plus a MoneyWithDashFields
 * fragment parsed by CurrentValueMoneyWithDashFieldsReader, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object CurrentValueReader : Function1<ResponseReader, PortfolioQuery.Price> {
  override fun invoke(reader: ResponseReader): PortfolioQuery.Price {
    val __typename = reader.readString(PortfolioQuery.Price.FIELDS[0])!!
    // Both reads use !!, so a null typename or a null fragment throws NullPointerException instead
    // of yielding a partial CurrentValue.
    val moneyWithDashFields = reader.readFragment(PortfolioQuery.Price.PriceFragment.FIELDS[0],
        CurrentValueMoneyWithDashFieldsReader)!!
    val fragments = PortfolioQuery.Price.PriceFragment(moneyWithDashFields)
    return PortfolioQuery.Price(__typename, fragments)
  }
}
