/*
 * Builds a HoldingDetail.UnrealizedGainOrLoss from FIELDS[0] and a nested GrowthFields that
 * AverageCostPriceGrowthFields reads into UnrealizedGainOrLossItem.
 */
package com.sc.core_network.apollo.fragment

object UnrealizedGainOrLossReader : (q7.l_2) -> HoldingDetail.UnrealizedGainOrLoss {
  /**
   * Both values pass through !!, so a null throws NullPointerException.
   */
  override fun invoke(reader: q7.l_2): HoldingDetail.UnrealizedGainOrLoss = HoldingDetail.UnrealizedGainOrLoss(
      amount = reader.f(HoldingDetail.UnrealizedGainOrLoss.FIELDS[0])!!,
      amountItem = HoldingDetail.UnrealizedGainOrLoss.UnrealizedGainOrLossItem(reader.a<GrowthFields>(HoldingDetail.UnrealizedGainOrLoss.UnrealizedGainOrLossItem.FIELDS[0]) { reader ->
          AverageCostPriceGrowthFields.invoke(reader) }!!)
  )
}
