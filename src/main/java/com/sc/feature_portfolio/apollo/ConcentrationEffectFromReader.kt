/*
 * Builds an EffectFrom from a ResponseReader by reading __typename, then reading a LongValue
 * fragment through EffectFromDateFieldsReader, and wrapping it as dateFields.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object ConcentrationEffectFromReader : Function1<ResponseReader, PortfolioQuery.Gain> {
  public override fun invoke(reader: ResponseReader): PortfolioQuery.Gain {
    // FIELDS[0] is read as the __typename string, and a null value there throws via !! before the
    // fragment is read.
    val __typename = reader.readString(PortfolioQuery.Gain.FIELDS[0])!!
    val longValue = reader.readFragment<LongValue>(PortfolioQuery.Gain.GainFragment.FIELDS[0]) {
        reader -> EffectFromDateFieldsReader.invoke(reader) }!!
    return PortfolioQuery.Gain(
      __typename = __typename,
      fragments = PortfolioQuery.Gain.GainFragment(
        fragment = longValue)
    )
  }
}
