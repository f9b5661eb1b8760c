/*
 * Builds a HoldingDetail.LastUpdateDate from FIELDS[0] and a nested DateFields that
 * LastUpdateDateDateFields reads into LastUpdateDateItem.
 */
package com.sc.core_network.apollo.fragment

object LastUpdateDateReader : (q7.l_2) -> HoldingDetail.LastUpdateDate {
  /**
   * Both values pass through !!, so a null throws.
   */
  override fun invoke(reader: q7.l_2): HoldingDetail.LastUpdateDate = HoldingDetail.LastUpdateDate(
      amount = reader.f(HoldingDetail.LastUpdateDate.FIELDS[0])!!,
      amountItem = HoldingDetail.LastUpdateDate.LastUpdateDateItem(reader.a<DateFields>(HoldingDetail.LastUpdateDate.LastUpdateDateItem.FIELDS[0]) { reader ->
          LastUpdateDateDateFields.invoke(reader) }!!)
  )
}
