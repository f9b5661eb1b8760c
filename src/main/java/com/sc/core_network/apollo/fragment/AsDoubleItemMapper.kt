/*
 * Turns a reader into AsDoubleItem by reading title, label, status and subtitle,
 * then a nested DoubleItemFragmentReader result that becomes the item's Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.DoubleItem as AsDoubleItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDoubleItemMapper : Function1<ResponseReader, AsDoubleItem> {
  override fun invoke(reader: ResponseReader): AsDoubleItem {
    val title = reader.readString(AsDoubleItem.allFields[0])!!
    val label = reader.readString(AsDoubleItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsDoubleItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDoubleItem.allFields[3])!!
    // This read indexes AsDoubleItem.DoubleItemFragment.fields, not AsDoubleItem.fields, so its index 0 is
    // separate from the item's own list.
    val doubleItemFragment = reader.readFragment(AsDoubleItem.DoubleItemFragment.allFields[0],
        DoubleItemFragmentReader)!!

    val fragments: AsDoubleItem.DoubleItemFragment = AsDoubleItem.DoubleItemFragment(doubleItemFragment)

    return AsDoubleItem(
      title,
      label,
      status,
      subtitle,
      fragments
    )
  }
}
