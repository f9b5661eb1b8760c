/*
 * Builds AsDynamicStringValueItem from a reader. Four common fields are read by
 * index, then a nested fragment through DynamicStringValueItemFragmentReader, which is wrapped in
 * the item's Fragments holder before construction.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.DynamicStringValueItem as AsDynamicStringValueItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDynamicStringValueItemMapper : Function1<ResponseReader,
    AsDynamicStringValueItem> {
  override fun invoke(reader: ResponseReader): AsDynamicStringValueItem {
    val title = reader.readString(AsDynamicStringValueItem.allFields[0])!!
    val label = reader.readString(AsDynamicStringValueItem.allFields[1])!!
    // Status goes through BalanceStatusReader with BalanceStatus.Companion instead of a direct
    // reader call, and it has no !!. Whether it can be null depends on what
    // BalanceStatusReader.read returns.
    val status = BalanceStatusReader.read(reader, AsDynamicStringValueItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDynamicStringValueItem.allFields[3])!!
    val dynamicStringValueItemFragment = reader.readFragment(AsDynamicStringValueItem.DynamicStringValueItemFragment.allFields[0],
          DynamicStringValueItemFragmentReader)!!

    val fragments: AsDynamicStringValueItem.DynamicStringValueItemFragment =
        AsDynamicStringValueItem.DynamicStringValueItemFragment(dynamicStringValueItemFragment

    )

    return AsDynamicStringValueItem(
      title,
      label,
      status,
      subtitle,
      fragments
    )
  }
}
