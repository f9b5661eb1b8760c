/*
 * Feeds every property of a HoldingDetail to the writer passed to a, each paired with the
 * HoldingDetail.FIELDS entry at the matching index; nested values are wrapped in their own writer
 * classes first.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.k_2
import apollo.reader.p_2
import writers.AssetClassExposureWriter
import writers.BaseCurrencyBalanceWriter
import app.graphql.writers.HoldingDetailNestedWriter
import app.graphql.writers.HoldingSummaryWriter
import writers.PositionDetailWriter
import writers.UnrealizedGainOrLossWriter

class HoldingDetailMarshaller(
  val detail: HoldingDetail,
) : k_2 {
  override fun a(writer: p_2) {
    // Indices 0 to 13 must keep the same order as HoldingDetail.FIELDS, and entry 1 must be a
    // ResponseField.d_2 or the cast throws ClassCastException.
    HoldingDetail.FIELDS.let {
      writer.a(it[0],detail.typeName)
      writer.f(it[1] as ResponseField.d_2,detail.id)
      writer.a(it[2],detail.symbol)
      writer.d(it[3],detail.isHeld)
      writer.a(it[4],detail.currencyCode)
      writer.a(it[5],detail.exchangeCode)
      writer.a(it[6],detail.note)

      writer.c(it[7], HoldingSummaryWriter(
        item = detail.displayBalance
      ))
      // For a null optional value, ?.let yields null, so no wrapper is created and null is passed
      // instead.
      writer.c(it[8], detail.displayBalanceInBaseCurrency?.let { BaseCurrencyBalanceWriter(
        item = it
      ) })
      writer.c(it[9], detail.unrealizedGainOrLoss?.let { UnrealizedGainOrLossWriter(
        item = it
      ) })

      writer.g(it[10],detail.productDetails, HoldingDetailMarshallerItem)

      writer.c(it[11], detail.lastUpdateDate?.let { HoldingDetailNestedWriter(
        item =it
      ) })

      writer.c(it[12], detail.assetClassExposure?.let { AssetClassExposureWriter(
        item = it
      ) })

      writer.c(it[13], detail.positionDetail?.let { PositionDetailWriter(
        item = it
      ) })


    }
  }
}
