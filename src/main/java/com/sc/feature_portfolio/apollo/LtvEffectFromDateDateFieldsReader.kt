/*
 * Another LongValue pass-through: the reader goes straight to LongValue.map and that result is
 * returned unchanged.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object LtvEffectFromDateDateFieldsReader : Function1<ResponseReader, LongValue> {
  public override fun invoke(reader: ResponseReader): LongValue = LongValue.map(reader)
}
