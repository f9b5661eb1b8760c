/*
 * Delegates to GrowthFields.invoke, as its neighbours MarkToMarketPriceGrowthFieldsReader and
 * WeightGrowthFieldsReader do; AverageCostPriceReader passes this object to readFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AverageCostPriceGrowthFieldsReader : Function1<ResponseReader, GrowthFields> {
  override fun invoke(reader: ResponseReader): GrowthFields = GrowthFields.invoke(reader)
}
