/*
 * Maps one position record into HoldingDetail.PositionDetail, reading fifteen entries of
 * PositionDetail.FIELDS in index order. Plain fields and one custom BigDecimal are read directly.
 * Each nested object, such as MarkToMarketPrice, AverageCostPrice or MaturityDate, is read by its
 * own reader object through a lambda.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

object PositionDetailReader : (ResponseReader) -> HoldingDetail.PositionDetail {
  /**
   * Each FIELDS index is tied to one constructor argument, so reordering FIELDS silently moves
   * values into the wrong properties. Only accountId and amount (indices 0 and 1) carry !!; every
   * other property may be null. FIELDS[2] is cast to ResponseField.CustomTypeField, which throws
   * ClassCastException if the entry has another type. Its result is then cast to BigDecimal?.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.PositionDetail = HoldingDetail.PositionDetail(
      __typename = reader.readString(HoldingDetail.PositionDetail.FIELDS[0])!!,
      accountId = reader.readString(HoldingDetail.PositionDetail.FIELDS[1])!!,
      quantity = reader.readCustomType(HoldingDetail.PositionDetail.FIELDS[2] as ResponseField.CustomTypeField) as BigDecimal?,
      growth = reader.readObject<HoldingDetail.Growth>(HoldingDetail.PositionDetail.FIELDS[3]) { reader ->
          MarkToMarketPriceReader.invoke(reader) },
      currency = reader.readString(HoldingDetail.PositionDetail.FIELDS[4]),
      quote = reader.readObject(HoldingDetail.PositionDetail.FIELDS[5]) { reader ->
          MarketPriceDateReader.invoke(reader) },
      exchange = reader.readString(HoldingDetail.PositionDetail.FIELDS[6]),
      balance = reader.readObject(HoldingDetail.PositionDetail.FIELDS[7]) { reader ->
          AverageCostPriceReader.invoke(reader) },
      fee = reader.readObject(HoldingDetail.PositionDetail.FIELDS[8]) { reader -> WeightReader.invoke(reader)
          },
      category = reader.readObject<HoldingDetail.Category>(HoldingDetail.PositionDetail.FIELDS[9]) { reader ->
          AccruedInterestReader.invoke(reader) },
      metadata = reader.readObject<HoldingDetail.Metadata>(HoldingDetail.PositionDetail.FIELDS[10]) { reader ->
          CouponRateReader.invoke(reader) },
      valuation = reader.readObject(HoldingDetail.PositionDetail.FIELDS[11]) { reader ->
          NextCouponDateReader.invoke(reader) },
      note = reader.readString(HoldingDetail.PositionDetail.FIELDS[12]),
      details = reader.readObject(HoldingDetail.PositionDetail.FIELDS[13]) { reader ->
          MaturityDateReader.invoke(reader) },
      description = reader.readString(HoldingDetail.PositionDetail.FIELDS[14])
  )
}
