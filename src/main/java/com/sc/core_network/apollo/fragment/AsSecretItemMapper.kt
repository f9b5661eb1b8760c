/*
 * Maps a reader into AsSecretItem from five fields read in index order 0 to 4, with
 * BalanceStatusReader as the only helper.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.SecretItem as AsSecretItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsSecretItemMapper : Function1<ResponseReader, AsSecretItem> {
  override fun invoke(reader: ResponseReader): AsSecretItem {
    val title = reader.readString(AsSecretItem.allFields[0])!!
    val label = reader.readString(AsSecretItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsSecretItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsSecretItem.allFields[3])!!
    // The note is required here via !!, unlike the optional note in AsInfoMoneyItemMapper.
    val note = reader.readString(AsSecretItem.allFields[4])!!

    return AsSecretItem(
      title,
      label,
      status,
      subtitle,
      note
    )
  }
}
