/*
 * Turns a reader into ItemAllFields.AsDoubleItem by reading title, label, status and subtitle,
 * then a nested DoubleItemFragmentMapper result that becomes the item's Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsDoubleItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDoubleItemMapper : Function1<ResponseReader, ItemAllFields.AsDoubleItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsDoubleItem {
    val title = reader.readString(AsDoubleItem.fields[0])!!
    val label = reader.readString(AsDoubleItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsDoubleItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDoubleItem.fields[3])!!
    // This read indexes AsDoubleItem.Fragments.fields, not AsDoubleItem.fields, so its index 0 is
    // separate from the item's own list.
    val doubleItemFragment = reader.readFragment(AsDoubleItem.Fragments.fields[0],
        DoubleItemFragmentMapper)!!

    val fragments: AsDoubleItem.Fragments = AsDoubleItem.Fragments(doubleItemFragment)

    return AsDoubleItem(
      title,
      label,
      status,
      subtitle,
      fragments
    )
  }
}
