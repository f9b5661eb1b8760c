/*
 * Maps a reader into ItemAllFields.AsInfoMoneyItem, mixing required and optional fields. Title,
 * label, subtitle and balance are forced non-null, while note, value, secondaryBalance and extra
 * pass through as read.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsInfoMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import apollo.reader.l_2
import readers.BalanceStatusReader

object AsInfoMoneyItemMapper : Function1<l_2, ItemAllFields.AsInfoMoneyItem> {
  override fun invoke(reader: l_2): ItemAllFields.AsInfoMoneyItem {
    val title = reader.f(AsInfoMoneyItem.fields[0])!!
    val label = reader.f(AsInfoMoneyItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsInfoMoneyItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.f(AsInfoMoneyItem.fields[3])!!
    // With no !!, a missing note, value or extra stays null and goes to the constructor unchanged
    // instead of throwing.
    val note = reader.f(AsInfoMoneyItem.fields[4])
    val value = reader.f(AsInfoMoneyItem.fields[5])
    val balance = reader.d(AsInfoMoneyItem.fields[6],
        InfoMoneyBalanceMapper)!!

    // secondaryBalance may also be null, unlike balance at index 6.
    val secondaryBalance = reader.d(AsInfoMoneyItem.fields[7],
        InfoMoneySecondaryBalanceMapper)
    val extra = reader.f(AsInfoMoneyItem.fields[8])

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
