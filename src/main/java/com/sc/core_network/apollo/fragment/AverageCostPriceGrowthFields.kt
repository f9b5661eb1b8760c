/*
 * Reads GrowthFields through GrowthFields.fromReader; UnrealizedGainOrLossReader uses it for
 * nested items.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AverageCostPriceGrowthFields : (ResponseReader) -> GrowthFields {
  override fun invoke(reader: ResponseReader): GrowthFields {
    return GrowthFields.invoke(reader)
  }
}
