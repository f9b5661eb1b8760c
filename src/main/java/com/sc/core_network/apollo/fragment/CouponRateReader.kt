/*
 * Builds a HoldingDetail.Metadata from FIELDS[0] and from FIELDS[1], which is read through
 * reader.d with CouponRatePercentageReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CouponRateReader : Function1<ResponseReader, HoldingDetail.Metadata> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Metadata = HoldingDetail.Metadata(reader.readString(HoldingDetail.Metadata.FIELDS[0])!!,
      reader.readObject(HoldingDetail.Metadata.FIELDS[1], CouponRatePercentageReader))
}
