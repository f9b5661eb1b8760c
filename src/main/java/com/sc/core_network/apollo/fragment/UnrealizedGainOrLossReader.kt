/*
 * Builds a HoldingDetail.UnrealizedGainOrLoss from FIELDS[0] and a nested GrowthFields that
 * AverageCostPriceGrowthFields reads into UnrealizedGainOrLossItem.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object UnrealizedGainOrLossReader : (ResponseReader) -> HoldingDetail.UnrealizedGainOrLoss {
  /**
   * Both values pass through !!, so a null throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.UnrealizedGainOrLoss = HoldingDetail.UnrealizedGainOrLoss(
      reader.readString(HoldingDetail.UnrealizedGainOrLoss.FIELDS[0])!!,
      HoldingDetail.UnrealizedGainOrLoss.UnrealizedGainOrLossItem(reader.readFragment<GrowthFields>(HoldingDetail.UnrealizedGainOrLoss.UnrealizedGainOrLossItem.FIELDS[0]) { reader ->
          AverageCostPriceGrowthFields.invoke(reader) }!!)
  )
}
