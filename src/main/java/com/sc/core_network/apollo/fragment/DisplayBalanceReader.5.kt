/*
 * Builds a HoldingDetail.DisplayBalance: FIELDS[0] becomes amount, and a DisplayBalanceFields read
 * by DisplayBalanceDisplayBalanceFields is wrapped in DisplayBalanceItem.
 */
package com.sc.core_network.apollo.fragment

object DisplayBalanceReader : (q7.l_2) -> HoldingDetail.DisplayBalance {
  /**
   * Both values pass through !!, so either one being null throws NullPointerException.
   */
  override fun invoke(reader: q7.l_2): HoldingDetail.DisplayBalance = HoldingDetail.DisplayBalance(
      amount = reader.f(HoldingDetail.DisplayBalance.FIELDS[0])!!,
      amountItem = HoldingDetail.DisplayBalance.DisplayBalanceItem(reader.a<DisplayBalanceFields>(HoldingDetail.DisplayBalance.DisplayBalanceItem.FIELDS[0])
          { reader -> DisplayBalanceDisplayBalanceFields.invoke(reader) }!!)
  )
}
