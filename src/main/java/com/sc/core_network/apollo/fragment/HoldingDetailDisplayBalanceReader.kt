/*
 * Builds a HoldingDetail.DisplayBalance: FIELDS[0] becomes amount, and a DisplayBalanceFields read
 * by DisplayBalanceDisplayBalanceFields is wrapped in DisplayBalanceItem.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object HoldingDetailDisplayBalanceReader : (ResponseReader) -> HoldingDetail.DisplayBalance {
  /**
   * Both values pass through !!, so either one being null throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.DisplayBalance = HoldingDetail.DisplayBalance(
      amount = reader.readString(HoldingDetail.DisplayBalance.FIELDS[0])!!,
      item = HoldingDetail.DisplayBalance.DisplayBalanceItem(reader.readFragment<DisplayBalanceFields>(HoldingDetail.DisplayBalance.DisplayBalanceItem.FIELDS[0])
          { reader -> DisplayBalanceDisplayBalanceFields.invoke(reader) }!!)
  )
}
