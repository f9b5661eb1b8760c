/*
 * Feeds every property of a HoldingDetail to the writer passed to a, each paired with the
 * HoldingDetail.FIELDS entry at the matching index; nested values are wrapped in their own writer
 * classes first.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.AssetClassWriter as AssetClassExposureWriter
import app.graphql.writers.HoldingDetailWriter3 as BaseCurrencyBalanceWriter
import app.graphql.writers.HoldingDetailNestedWriter
import app.graphql.writers.HoldingSummaryWriter
import app.graphql.writers.PositionDetailWriter
import app.graphql.writers.HoldingUnrealizedGainWriter as UnrealizedGainOrLossWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailMarshaller(
  val detail: HoldingDetail,
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    // Indices 0 to 13 must keep the same order as HoldingDetail.FIELDS, and entry 1 must be a
    // ResponseField.d_2 or the cast throws ClassCastException.
    HoldingDetail.FIELDS.let {
      writer.writeString(it[0],detail.__typename)
      writer.writeCustom(it[1] as ResponseField.CustomTypeField,detail.id)
      writer.writeString(it[2],detail.symbol)
      writer.writeBoolean(it[3],detail.isHeld)
      writer.writeString(it[4],detail.currencyCode)
      writer.writeString(it[5],detail.exchangeCode)
      writer.writeString(it[6],detail.note)

      writer.writeObject(it[7], HoldingSummaryWriter(
        fragment = detail.displayBalance
      ))
      // For a null optional value, ?.let yields null, so no wrapper is created and null is passed
      // instead.
      writer.writeObject(it[8], detail.displayBalanceInBaseCurrency?.let { BaseCurrencyBalanceWriter(
        fragment = it
      ) })
      writer.writeObject(it[9], detail.unrealizedGainOrLoss?.let { UnrealizedGainOrLossWriter(
        node = it
      ) })

      writer.writeList(it[10],detail.productDetails, ProductDetailListWriter)

      writer.writeObject(it[11], detail.lastUpdateDate?.let { HoldingDetailNestedWriter(
        fragment =it
      ) })

      writer.writeObject(it[12], detail.assetClassExposure?.let { AssetClassExposureWriter(
        fragment = it
      ) })

      writer.writeObject(it[13], detail.positionDetail?.let { PositionDetailWriter(
        holding = it
      ) })


    }
  }
}
