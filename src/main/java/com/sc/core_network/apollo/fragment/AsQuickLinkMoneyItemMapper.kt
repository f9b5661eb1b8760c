/*
 * Builds ItemAllFields.AsQuickLinkMoneyItem from a reader: four common fields by index, then one
 * nested fragment through QuickLinkMoneyItemFragmentMapper, which is wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsQuickLinkMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsQuickLinkMoneyItemMapper : Function1<ResponseReader, ItemAllFields.AsQuickLinkMoneyItem> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsQuickLinkMoneyItem {
    val title = reader.readString(AsQuickLinkMoneyItem.fields[0])!!
    val label = reader.readString(AsQuickLinkMoneyItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsQuickLinkMoneyItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsQuickLinkMoneyItem.fields[3])!!
    // Despite the name balanceSummary, this is the QuickLinkMoneyItemFragmentMapper result and the
    // only argument to Fragments. Its index 0 refers to AsQuickLinkMoneyItem.Fragments.fields.
    val balanceSummary = reader.readFragment(AsQuickLinkMoneyItem.Fragments.fields[0],
          QuickLinkMoneyItemFragmentMapper)!!

    val fragments: AsQuickLinkMoneyItem.Fragments = AsQuickLinkMoneyItem.Fragments(balanceSummary

    )

    return AsQuickLinkMoneyItem(
      title,
      label,
      status,
      subtitle,
      fragments
    )
  }
}
