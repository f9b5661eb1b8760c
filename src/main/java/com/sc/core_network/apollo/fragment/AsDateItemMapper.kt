/*
 * Maps a reader into AsDateItem: four common fields by index, then the date object
 * through DateItemReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.DateItem as AsDateItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDateItemMapper : Function1<ResponseReader, AsDateItem> {
  override fun invoke(reader: ResponseReader): AsDateItem {
    val title = reader.readString(AsDateItem.allFields[0])!!
    val label = reader.readString(AsDateItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsDateItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDateItem.allFields[3])!!
    // Index 4 must line up with the fifth entry of AsDateItem.fields, and !! makes a missing date
    // throw.
    val date = reader.readObject(AsDateItem.allFields[4],
        DateItemReader)!!

    return AsDateItem(
      title,
      label,
      status,
      subtitle,
      date
    )
  }
}
