/*
 * Builds an AsCopyStringItem from a reader by taking the four shared item fields by
 * index, then a nested fragment through CopyStringItemFragmentReader, which is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.CopyStringItem as AsCopyStringItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsCopyStringItemMapper : Function1<ResponseReader,
    AsCopyStringItem> {
  override fun invoke(reader: ResponseReader): AsCopyStringItem {
    // Every !! here turns a missing value into a NullPointerException, so the item fails outright
    // rather than being built partially.
    val title = reader.readString(AsCopyStringItem.allFields[0])!!
    val label = reader.readString(AsCopyStringItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsCopyStringItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsCopyStringItem.allFields[3])!!
    val stringItemFragment = reader.readFragment(AsCopyStringItem.StringItemFragment.allFields[0],
          CopyStringItemFragmentReader)!!

    val fragments: AsCopyStringItem.StringItemFragment = AsCopyStringItem.StringItemFragment(stringItemFragment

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
