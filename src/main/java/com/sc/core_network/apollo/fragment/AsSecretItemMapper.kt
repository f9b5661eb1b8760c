/*
 * Maps a reader into ItemAllFields.AsSecretItem from five fields read in index order 0 to 4, with
 * BalanceStatusReader as the only helper.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsSecretItem
import com.sc.core_network.apollo.type.BalanceStatus
import apollo.reader.l_2
import readers.BalanceStatusReader

object AsSecretItemMapper : Function1<l_2, ItemAllFields.AsSecretItem> {
  override fun invoke(reader: l_2): ItemAllFields.AsSecretItem {
    val title = reader.f(AsSecretItem.fields[0])!!
    val label = reader.f(AsSecretItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsSecretItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.f(AsSecretItem.fields[3])!!
    // The note is required here via !!, unlike the optional note in AsInfoMoneyItemMapper.
    val note = reader.f(AsSecretItem.fields[4])!!

    return AsSecretItem(
      title,
      label,
      status,
      subtitle,
      note
    )
  }
}
