/*
 * Builds a HoldingDetail.AssetClass from FIELDS[0] and a nested AssetClassItem, whose Money2 is
 * read by AssetClassExposurePercentageFields.
 */
package com.sc.core_network.apollo.fragment

object AssetClassExposureReader : (q7.l_2) -> HoldingDetail.AssetClass {
  /**
   * Both values pass through !!, so a null throws NullPointerException.
   */
  override fun invoke(reader: q7.l_2): HoldingDetail.AssetClass = HoldingDetail.AssetClass(
      amount = reader.f(HoldingDetail.AssetClass.FIELDS[0])!!,
      amountItem = HoldingDetail.AssetClass.AssetClassItem(reader.a<Money2>(HoldingDetail.AssetClass.AssetClassItem.FIELDS[0]) { reader ->
          AssetClassExposurePercentageFields.invoke(reader) }!!)
  )
}
