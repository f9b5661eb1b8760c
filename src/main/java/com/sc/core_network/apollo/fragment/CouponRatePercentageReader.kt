/*
 * Builds a HoldingDetail.Tag from FIELDS[0] and a TagItem whose Money2 is read by
 * AssetClassExposurePercentageFields. Both values are required through !!.
 */
package com.sc.core_network.apollo.fragment

object CouponRatePercentageReader : (q7.l_2) -> HoldingDetail.Tag {
  override fun invoke(reader: q7.l_2): HoldingDetail.Tag = HoldingDetail.Tag(
      amount = reader.f(HoldingDetail.Tag.FIELDS[0])!!,
      amountItem = HoldingDetail.Tag.TagItem(reader.a<Money2>(HoldingDetail.Tag.TagItem.FIELDS[0]) { reader ->
          AssetClassExposurePercentageFields.invoke(reader) }!!)
  )
}
