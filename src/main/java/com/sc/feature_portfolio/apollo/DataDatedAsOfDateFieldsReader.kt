/*
 * Reads a LongValue by passing the ResponseReader unchanged to LongValue.map, so no field lookup
 * happens here.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object DataDatedAsOfDateFieldsReader : Function1<ResponseReader, LongValue> {
  public override fun invoke(reader: ResponseReader): LongValue = LongValue.map(reader)
}
