/*
 * Builds a HoldingDetail.DisplayBalanceInBaseCurrency in the same shape as DisplayBalanceReader.
 * FIELDS[0] becomes amount, and the nested DisplayBalanceFields goes through
 * DisplayBalanceInBaseCurrencyDisplayBalanceFields.
 */
package com.sc.core_network.apollo.fragment

object DisplayBalanceInBaseCurrencyReader : (q7.l_2) -> HoldingDetail.DisplayBalanceInBaseCurrency {
  /**
   * The !! on both values makes them required, and a null throws NullPointerException.
   */
  override fun invoke(reader: q7.l_2): HoldingDetail.DisplayBalanceInBaseCurrency = HoldingDetail.DisplayBalanceInBaseCurrency(
      amount = reader.f(HoldingDetail.DisplayBalanceInBaseCurrency.FIELDS[0])!!,
      amountItem = HoldingDetail.DisplayBalanceInBaseCurrency.DisplayBalanceInBaseCurrencyItem(reader.a<DisplayBalanceFields>(HoldingDetail.DisplayBalanceInBaseCurrency.DisplayBalanceInBaseCurrencyItem.FIELDS[0])
          { reader -> DisplayBalanceInBaseCurrencyDisplayBalanceFields.invoke(reader) }!!)
  )
}
