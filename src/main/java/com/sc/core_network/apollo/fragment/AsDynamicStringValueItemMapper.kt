/*
 * Builds ItemAllFields.AsDynamicStringValueItem from a reader. Four common fields are read by
 * index, then a nested fragment through DynamicStringValueItemFragmentMapper, which is wrapped in
 * the item's Fragments holder before construction.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsDynamicStringValueItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDynamicStringValueItemMapper : Function1<ResponseReader,
    ItemAllFields.AsDynamicStringValueItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsDynamicStringValueItem {
    val title = reader.readString(AsDynamicStringValueItem.fields[0])!!
    val label = reader.readString(AsDynamicStringValueItem.fields[1])!!
    // Status goes through BalanceStatusReader with BalanceStatus.Companion instead of a direct
    // reader call, and it has no !!. Whether it can be null depends on what
    // BalanceStatusReader.read returns.
    val status = BalanceStatusReader.read(reader, AsDynamicStringValueItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDynamicStringValueItem.fields[3])!!
    val dynamicStringValueItemFragment = reader.readFragment(AsDynamicStringValueItem.Fragments.fields[0],
          DynamicStringValueItemFragmentMapper)!!

    val fragments: AsDynamicStringValueItem.Fragments =
        AsDynamicStringValueItem.Fragments(dynamicStringValueItemFragment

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
