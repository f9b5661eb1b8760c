/*
 * Builds an ItemAllFields.AsCopyStringItem from a reader by taking the four shared item fields by
 * index, then a nested fragment through CopyStringItemFragmentMapper, which is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsCopyStringItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsCopyStringItemMapper : Function1<ResponseReader,
    ItemAllFields.AsCopyStringItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsCopyStringItem {
    // Every !! here turns a missing value into a NullPointerException, so the item fails outright
    // rather than being built partially.
    val title = reader.readString(AsCopyStringItem.fields[0])!!
    val label = reader.readString(AsCopyStringItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsCopyStringItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsCopyStringItem.fields[3])!!
    val stringItemFragment = reader.readFragment(AsCopyStringItem.Fragments.fields[0],
          CopyStringItemFragmentMapper)!!

    val fragments: AsCopyStringItem.Fragments = AsCopyStringItem.Fragments(stringItemFragment

    )

    return AsCopyStringItem(
      title,
      label,
      status,
      subtitle,
      fragments
    )
  }
}
