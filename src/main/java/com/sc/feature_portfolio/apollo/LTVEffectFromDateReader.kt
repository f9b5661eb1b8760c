/*
 * Builds a LTVEffectFromDate result from reader by pairing the __typename value with a DateFields
 * fragment that LtvEffectFromDateDateFieldsReader parses, then wrapping that fragment in
 * Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object LTVEffectFromDateReader : Function1<ResponseReader, PortfolioQuery.Value> {
  override fun invoke(reader: ResponseReader): PortfolioQuery.Value {
    val __typename = reader.readString(PortfolioQuery.Value.FIELDS[0])!!
    // Both reads use !!, so a null typename or a null fragment throws NullPointerException rather
    // than producing a partial result.
    val dateFields = reader.readFragment(PortfolioQuery.Value.ValueFragment.FIELDS[0],
        LtvEffectFromDateDateFieldsReader)!!
    val fragments = PortfolioQuery.Value.ValueFragment(dateFields)
    return PortfolioQuery.Value(__typename, fragments)
  }
}
