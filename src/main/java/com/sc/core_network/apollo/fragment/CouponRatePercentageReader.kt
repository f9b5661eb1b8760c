/*
 * Builds a HoldingDetail.Tag from FIELDS[0] and a TagItem whose Money2 is read by
 * AssetClassExposurePercentageFields. Both values are required through !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object CouponRatePercentageReader : (ResponseReader) -> HoldingDetail.Tag {
  override fun invoke(reader: ResponseReader): HoldingDetail.Tag = HoldingDetail.Tag(
      reader.readString(HoldingDetail.Tag.FIELDS[0])!!,
      HoldingDetail.Tag.TagItem(reader.readFragment<Money2>(HoldingDetail.Tag.TagItem.FIELDS[0]) { reader ->
          AssetClassExposurePercentageFields.invoke(reader) }!!)
  )
}
