/*
 * Maps a reader into ItemAllFields.AsInfoMoneyItem, mixing required and optional fields. Title,
 * label, subtitle and balance are forced non-null, while note, value, secondaryBalance and extra
 * pass through as read.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsInfoMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsInfoMoneyItemMapper : Function1<ResponseReader, ItemAllFields.AsInfoMoneyItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsInfoMoneyItem {
    val title = reader.readString(AsInfoMoneyItem.fields[0])!!
    val label = reader.readString(AsInfoMoneyItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsInfoMoneyItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsInfoMoneyItem.fields[3])!!
    // With no !!, a missing note, value or extra stays null and goes to the constructor unchanged
    // instead of throwing.
    val note = reader.readString(AsInfoMoneyItem.fields[4])
    val value = reader.readString(AsInfoMoneyItem.fields[5])
    val balance = reader.readObject(AsInfoMoneyItem.fields[6],
        InfoMoneyBalanceMapper)!!

    // secondaryBalance may also be null, unlike balance at index 6.
    val secondaryBalance = reader.readObject(AsInfoMoneyItem.fields[7],
        InfoMoneySecondaryBalanceMapper)
    val extra = reader.readString(AsInfoMoneyItem.fields[8])

    return AsInfoMoneyItem(
      title,
      label,
      status,
      subtitle,
      note,
      value,
      balance,
      secondaryBalance,
      extra
    )
  }
}
