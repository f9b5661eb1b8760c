/*
 * Builds ItemAllFields.AsQuickLinkMoneyItem from a reader: four common fields by index, then one
 * nested fragment through QuickLinkMoneyItemFragmentMapper, which is wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsQuickLinkMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import apollo.reader.l_2
import readers.BalanceStatusReader

object AsQuickLinkMoneyItemMapper : Function1<l_2, ItemAllFields.AsQuickLinkMoneyItem> {
  override fun invoke(reader: l_2): ItemAllFields.AsQuickLinkMoneyItem {
    val title = reader.f(AsQuickLinkMoneyItem.fields[0])!!
    val label = reader.f(AsQuickLinkMoneyItem.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsQuickLinkMoneyItem.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.f(AsQuickLinkMoneyItem.fields[3])!!
    // Despite the name balanceSummary, this is the QuickLinkMoneyItemFragmentMapper result and the
    // only argument to Fragments. Its index 0 refers to AsQuickLinkMoneyItem.Fragments.fields.
    val balanceSummary = reader.a(AsQuickLinkMoneyItem.Fragments.fields[0],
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
