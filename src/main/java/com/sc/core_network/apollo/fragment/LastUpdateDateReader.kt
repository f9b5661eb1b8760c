/*
 * Builds a HoldingDetail.LastUpdateDate from FIELDS[0] and a nested DateFields that
 * LastUpdateDateDateFields reads into LastUpdateDateItem.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object LastUpdateDateReader : (ResponseReader) -> HoldingDetail.LastUpdateDate {
  /**
   * Both values pass through !!, so a null throws.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.LastUpdateDate = HoldingDetail.LastUpdateDate(
      reader.readString(HoldingDetail.LastUpdateDate.FIELDS[0])!!,
      HoldingDetail.LastUpdateDate.LastUpdateDateItem(reader.readFragment<DateFields>(HoldingDetail.LastUpdateDate.LastUpdateDateItem.FIELDS[0]) { reader ->
          LastUpdateDateFieldsReader.invoke(reader) }!!)
  )
}
