/*
 * Maps a reader into ItemAllFields.AsPercentageItem using the four common fields plus a percentage
 * object from PercentageMapper at index 4.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsPercentageItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsPercentageItemMapper : Function1<ResponseReader, ItemAllFields.AsPercentageItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsPercentageItem {
    val title = reader.readString(AsPercentageItem.fields[0])!!
    val label = reader.readString(AsPercentageItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsPercentageItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsPercentageItem.fields[3])!!
    // The !! makes the percentage mandatory: if it is absent, the mapping throws before any item
    // is constructed.
    val percentage = reader.readObject(AsPercentageItem.fields[4],
        PercentageMapper)!!

    return AsPercentageItem(
      title,
      label,
      status,
      subtitle,
      percentage
    )
  }
}
