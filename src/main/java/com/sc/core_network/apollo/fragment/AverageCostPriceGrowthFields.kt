/*
 * Reads GrowthFields through GrowthFields.fromReader; UnrealizedGainOrLossReader uses it for
 * nested items.
 */
package com.sc.core_network.apollo.fragment

object AverageCostPriceGrowthFields : (q7.l_2) -> GrowthFields {
  override fun invoke(reader: q7.l_2): GrowthFields {
    return GrowthFields.fromReader(reader)
  }
}
