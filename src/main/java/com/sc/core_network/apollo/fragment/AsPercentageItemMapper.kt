/*
 * Maps a reader into AsPercentageItem using the four common fields plus a percentage
 * object from PercentageReader at index 4.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.PercentageItem as AsPercentageItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsPercentageItemMapper : Function1<ResponseReader, AsPercentageItem> {
  override fun invoke(reader: ResponseReader): AsPercentageItem {
    val title = reader.readString(AsPercentageItem.allFields[0])!!
    val label = reader.readString(AsPercentageItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsPercentageItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsPercentageItem.allFields[3])!!
    // The !! makes the percentage mandatory: if it is absent, the mapping throws before any item
    // is constructed.
    val percentage = reader.readObject(AsPercentageItem.allFields[4],
        PercentageReader)!!

    return AsPercentageItem(
      title,
      label,
      status,
      subtitle,
      percentage
    )
  }
}
