/*
 * Maps a reader into ItemAllFields.AsPercentageItem using the four common fields plus a percentage
 * object from PercentageMapper at index 4.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsPercentageItem
import com.sc.core_network.apollo.type.BalanceStatus
import apollo.reader.l_2
import readers.BalanceStatusReader

object AsPercentageItemMapper : Function1<l_2, ItemAllFields.AsPercentageItem> {
  override fun invoke(reader: l_2): ItemAllFields.AsPercentageItem {
    val title = reader.f(AsPercentageItem.fields[0])!!
    val label = reader.f(AsPercentageItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsPercentageItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.f(AsPercentageItem.fields[3])!!
    // The !! makes the percentage mandatory: if it is absent, the mapping throws before any item
    // is constructed.
    val percentage = reader.d(AsPercentageItem.fields[4],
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
