/*
 * Builds a HoldingDetail.AssetClass from FIELDS[0] and a nested AssetClassItem, whose Money2 is
 * read by AssetClassExposurePercentageFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassExposureReader : (ResponseReader) -> HoldingDetail.AssetClass {
  /**
   * Both values pass through !!, so a null throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.AssetClass = HoldingDetail.AssetClass(
      reader.readString(HoldingDetail.AssetClass.FIELDS[0])!!,
      HoldingDetail.AssetClass.AssetClassItem(reader.readFragment<Money2>(HoldingDetail.AssetClass.AssetClassItem.FIELDS[0]) { reader ->
          AssetClassExposurePercentageFields.invoke(reader) }!!)
  )
}
