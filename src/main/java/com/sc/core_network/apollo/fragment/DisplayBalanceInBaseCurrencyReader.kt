/*
 * Builds a HoldingDetail.DisplayBalanceInBaseCurrency in the same shape as DisplayBalanceReader.
 * FIELDS[0] becomes amount, and the nested DisplayBalanceFields goes through
 * DisplayBalanceInBaseCurrencyDisplayBalanceFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object DisplayBalanceInBaseCurrencyReader : (ResponseReader) -> HoldingDetail.DisplayBalanceInBaseCurrency {
  /**
   * The !! on both values makes them required, and a null throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.DisplayBalanceInBaseCurrency = HoldingDetail.DisplayBalanceInBaseCurrency(
      amount = reader.readString(HoldingDetail.DisplayBalanceInBaseCurrency.FIELDS[0])!!,
      item = HoldingDetail.DisplayBalanceInBaseCurrency.DisplayBalanceInBaseCurrencyItem(reader.readFragment<DisplayBalanceFields>(HoldingDetail.DisplayBalanceInBaseCurrency.DisplayBalanceInBaseCurrencyItem.FIELDS[0])
          { reader -> DisplayBalanceInBaseCurrencyDisplayBalanceFields.invoke(reader) }!!)
  )
}
