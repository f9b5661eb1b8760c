/*
 * Builds a Percentage result from reader by pairing the __typename value with a PercentageFields
 * fragment that PercentageFieldsReader parses, wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Money2 as PercentageFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object PercentageReader : Function1<ResponseReader, PortfolioQuery.Cash> {
  override fun invoke(reader: ResponseReader): PortfolioQuery.Cash {
    val __typename = reader.readString(PortfolioQuery.Cash.FIELDS[0])!!
    val percentageFields = reader.readFragment(PortfolioQuery.Cash.CashFragment.FIELDS[0],
        PercentageFieldsReader)!!
    // The cast throws ClassCastException if the fragment reader returned anything other than
    // PercentageFields.
    val fragments = PortfolioQuery.Cash.CashFragment(percentageFields as PercentageFields)
    return PortfolioQuery.Cash(__typename, fragments)
  }
}
