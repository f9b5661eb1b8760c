/*
 * Maps a reader into AsInfoMoneyItem, mixing required and optional fields. Title,
 * label, subtitle and balance are forced non-null, while note, value, secondaryBalance and extra
 * pass through as read.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.InfoMoneyItem as AsInfoMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsInfoMoneyItemMapper : Function1<ResponseReader, AsInfoMoneyItem> {
  override fun invoke(reader: ResponseReader): AsInfoMoneyItem {
    val title = reader.readString(AsInfoMoneyItem.allFields[0])!!
    val label = reader.readString(AsInfoMoneyItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsInfoMoneyItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsInfoMoneyItem.allFields[3])!!
    // With no !!, a missing note, value or extra stays null and goes to the constructor unchanged
    // instead of throwing.
    val note = reader.readString(AsInfoMoneyItem.allFields[4])
    val value = reader.readString(AsInfoMoneyItem.allFields[5])
    val balance = reader.readObject(AsInfoMoneyItem.allFields[6],
        InfoMoneyBalanceReader)!!

    // secondaryBalance may also be null, unlike balance at index 6.
    val secondaryBalance = reader.readObject(AsInfoMoneyItem.allFields[7],
        InfoMoneySecondaryBalanceReader)
    val extra = reader.readString(AsInfoMoneyItem.allFields[8])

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
