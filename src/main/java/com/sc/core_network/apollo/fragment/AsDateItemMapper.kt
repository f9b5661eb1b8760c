/*
 * Maps a reader into ItemAllFields.AsDateItem: four common fields by index, then the date object
 * through DateMapper.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsDateItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDateItemMapper : Function1<ResponseReader, ItemAllFields.AsDateItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsDateItem {
    val title = reader.readString(AsDateItem.fields[0])!!
    val label = reader.readString(AsDateItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsDateItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDateItem.fields[3])!!
    // Index 4 must line up with the fifth entry of AsDateItem.fields, and !! makes a missing date
    // throw.
    val date = reader.readObject(AsDateItem.fields[4],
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
