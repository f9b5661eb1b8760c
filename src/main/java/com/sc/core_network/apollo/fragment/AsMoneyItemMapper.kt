/*
 * Builds ItemAllFields.AsMoneyItem from a reader using four common fields, a required balance from
 * MoneyBalanceMapper and an optional secondaryBalance from MoneySecondaryBalanceMapper.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsMoneyItemMapper : Function1<ResponseReader, ItemAllFields.AsMoneyItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsMoneyItem {
    val title = reader.readString(AsMoneyItem.fields[0])!!
    val label = reader.readString(AsMoneyItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsMoneyItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsMoneyItem.fields[3])!!
    val balance = reader.readObject(AsMoneyItem.fields[4],
        MoneyBalanceMapper)!!

    // There is no !! here, so a missing secondary balance gives a null argument, while a missing
    // balance at index 4 throws.
    val secondaryBalance = reader.readObject(AsMoneyItem.fields[5],
        MoneySecondaryBalanceMapper)

    return AsMoneyItem(
      title,
      label,
      status,
      subtitle,
      balance,
      secondaryBalance
    )
  }
}
