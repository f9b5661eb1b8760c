/*
 * Builds a UnitPriceAsOfDate by reading __typename and then a LongValue fragment through
 * UnitPriceAsOfDateReader, and stores that fragment under the dateFields name.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object CommonAssetDetailsUnitPriceAsOfDateReader : Function1<ResponseReader, PortfolioQuery.Weight> {
  public override fun invoke(reader: ResponseReader): PortfolioQuery.Weight {
    val __typename = reader.readString(PortfolioQuery.Weight.FIELDS[0])!!
    // The fragment is typed LongValue but is passed on as dateFields, and !! makes an absent
    // fragment throw instead of returning null.
    val longValue = reader.readFragment<LongValue>(PortfolioQuery.Weight.WeightFragment.FIELDS[0]) {
        reader -> UnitPriceAsOfDateReader.invoke(reader) }!!
    return PortfolioQuery.Weight(
      __typename = __typename,
      fragments = PortfolioQuery.Weight.WeightFragment(
        fragment = longValue)
    )
  }
}
