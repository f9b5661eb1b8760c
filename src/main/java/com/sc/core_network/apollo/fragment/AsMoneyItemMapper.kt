/*
 * Builds AsMoneyItem from a reader using four common fields, a required balance from
 * MoneyBalanceReader and an optional secondaryBalance from MoneySecondaryBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.MoneyItem as AsMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsMoneyItemMapper : Function1<ResponseReader, AsMoneyItem> {
  override fun invoke(reader: ResponseReader): AsMoneyItem {
    val title = reader.readString(AsMoneyItem.allFields[0])!!
    val label = reader.readString(AsMoneyItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsMoneyItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsMoneyItem.allFields[3])!!
    val balance = reader.readObject(AsMoneyItem.allFields[4],
        MoneyBalanceReader)!!

    // There is no !! here, so a missing secondary balance gives a null argument, while a missing
    // balance at index 4 throws.
    val secondaryBalance = reader.readObject(AsMoneyItem.allFields[5],
        MoneySecondaryBalanceReader)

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
