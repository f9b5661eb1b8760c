/*
 * Maps a reader into ItemAllFields.AsDateItem: four common fields by index, then the date object
 * through DateMapper.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsDateItem
import com.sc.core_network.apollo.type.BalanceStatus
import apollo.reader.l_2
import readers.BalanceStatusReader

object AsDateItemMapper : Function1<l_2, ItemAllFields.AsDateItem> {
  override fun invoke(reader: l_2): ItemAllFields.AsDateItem {
    val title = reader.f(AsDateItem.fields[0])!!
    val label = reader.f(AsDateItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsDateItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.f(AsDateItem.fields[3])!!
    // Index 4 must line up with the fifth entry of AsDateItem.fields, and !! makes a missing date
    // throw.
    val date = reader.d(AsDateItem.fields[4],
        DateMapper)!!

    return AsDateItem(
      title,
      label,
      status,
      subtitle,
      date
    )
  }
}
