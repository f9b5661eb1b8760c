/*
 * Delegates to GrowthFields.invoke; MarkToMarketPriceReader passes this object to reader.a.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MarkToMarketPriceGrowthFieldsReader : Function1<ResponseReader, GrowthFields> {
  override fun invoke(reader: ResponseReader): GrowthFields = GrowthFields.invoke(reader)
}
