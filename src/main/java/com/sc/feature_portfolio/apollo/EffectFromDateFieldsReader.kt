/*
 * ConcentrationEffectFromReader uses this pass-through reader for the EffectFrom fragment, and it
 * returns LongValue.map(reader) directly.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object EffectFromDateFieldsReader : Function1<ResponseReader, LongValue> {
  public override fun invoke(reader: ResponseReader): LongValue = LongValue.map(reader)
}
