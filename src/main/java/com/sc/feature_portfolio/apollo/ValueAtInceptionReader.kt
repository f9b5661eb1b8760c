/*
 * Builds a ValueAtInception result from reader: the __typename value plus a MoneyWithDashFields
 * fragment that ValueAtInceptionMoneyWithDashFieldsReader parses, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueAtInceptionReader : Function1<ResponseReader, PortfolioQuery.Total> {
  override fun invoke(reader: ResponseReader): PortfolioQuery.Total {
    val __typename = reader.readString(PortfolioQuery.Total.FIELDS[0])!!
    val moneyWithDashFields = reader.readFragment(PortfolioQuery.Total.TotalFragment.FIELDS[0],
        ValueAtInceptionMoneyWithDashFieldsReader)!!
    // The cast throws ClassCastException if the fragment is not MoneyWithDashFields; otherwise it
    // becomes the only field of Fragments.
    val fragments = PortfolioQuery.Total.TotalFragment(moneyWithDashFields as MoneyWithDashFields)
    return PortfolioQuery.Total(__typename, fragments)
  }
}
