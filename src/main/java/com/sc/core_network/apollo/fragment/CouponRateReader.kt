/*
 * Builds a HoldingDetail.CouponRate from FIELDS[0] and from FIELDS[1], which is read through
 * reader.d with CouponRatePercentageReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object CouponRateReader : Function1<l_2, HoldingDetail.CouponRate> {
  override fun invoke(reader: l_2): HoldingDetail.CouponRate = HoldingDetail.CouponRate(reader.f(HoldingDetail.CouponRate.FIELDS[0])!!,
      reader.d(HoldingDetail.CouponRate.FIELDS[1], CouponRatePercentageReader))
}
