/*
 * Builds a HoldingDetail.CouponRate from FIELDS[0] and from FIELDS[1], which is read through
 * reader.d with CouponRatePercentageReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CouponRateReader : Function1<ResponseReader, HoldingDetail.CouponRate> {
  override fun invoke(reader: ResponseReader): HoldingDetail.CouponRate = HoldingDetail.CouponRate(reader.readString(HoldingDetail.CouponRate.FIELDS[0])!!,
      reader.readObject(HoldingDetail.CouponRate.FIELDS[1], CouponRatePercentageReader))
}
