/*
 * Reads the percentage fragment as a Money2 through MoneyMapper, for ProductPercentageReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PercentageFieldsReader : Function1<ResponseReader, Money2> {
  override fun invoke(reader: ResponseReader): Money2 = Money2.MoneyMapper
      .fromReader(reader)
}
