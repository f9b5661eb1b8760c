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
      accountId = reader.readString(HoldingDetail.PositionDetail.FIELDS[0])!!,
      amount = reader.readString(HoldingDetail.PositionDetail.FIELDS[1])!!,
      amount1 = reader.readCustomType(HoldingDetail.PositionDetail.FIELDS[2] as ResponseField.CustomTypeField) as BigDecimal?,
      amountItem = reader.readObject<HoldingDetail.Growth>(HoldingDetail.PositionDetail.FIELDS[3]) { reader ->
          MarkToMarketPrice.invoke(reader) },
      amount2 = reader.readString(HoldingDetail.PositionDetail.FIELDS[4]),
      amountItem1 = reader.readObject(HoldingDetail.PositionDetail.FIELDS[5]) { reader ->
          MarketPriceDate.invoke(reader) },
      description = reader.readString(HoldingDetail.PositionDetail.FIELDS[6]),
      amountItem2 = reader.readObject(HoldingDetail.PositionDetail.FIELDS[7]) { reader ->
          AverageCostPrice.invoke(reader) },
      amountItem3 = reader.readObject(HoldingDetail.PositionDetail.FIELDS[8]) { reader -> Weight.invoke(reader)
          },
      amountItem4 = reader.readObject<HoldingDetail.Category2>(HoldingDetail.PositionDetail.FIELDS[9]) { reader ->
          AccruedInterest.invoke(reader) },
      amountItem5 = reader.readObject<HoldingDetail.Metadata>(HoldingDetail.PositionDetail.FIELDS[10]) { reader ->
          CouponRate.invoke(reader) },
      amountItem6 = reader.readObject(HoldingDetail.PositionDetail.FIELDS[11]) { reader ->
          NextCouponDate.invoke(reader) },
      description1 = reader.readString(HoldingDetail.PositionDetail.FIELDS[12]),
      amountItem7 = reader.readObject(HoldingDetail.PositionDetail.FIELDS[13]) { reader ->
          MaturityDate.invoke(reader) },
      description2 = reader.readString(HoldingDetail.PositionDetail.FIELDS[14])
  )
}
