/*
 * Maps a reader into ItemAllFields.AsSecretItem from five fields read in index order 0 to 4, with
 * BalanceStatusReader as the only helper.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsSecretItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsSecretItemMapper : Function1<ResponseReader, ItemAllFields.AsSecretItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsSecretItem {
    val title = reader.readString(AsSecretItem.fields[0])!!
    val label = reader.readString(AsSecretItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsSecretItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsSecretItem.fields[3])!!
    // The note is required here via !!, unlike the optional note in AsInfoMoneyItemMapper.
    val note = reader.readString(AsSecretItem.fields[4])!!

    return AsSecretItem(
      title,
      label,
      status,
      subtitle,
      note
    )
  }
}
