/*
 * Builds AsQuickLinkMoneyItem from a reader: four common fields by index, then one
 * nested fragment through QuickLinkMoneyItemFragmentReader, which is wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.QuickLinkMoneyItem as AsQuickLinkMoneyItem
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsQuickLinkMoneyItemMapper : Function1<ResponseReader, AsQuickLinkMoneyItem> {
  override fun invoke(reader: ResponseReader): AsQuickLinkMoneyItem {
    val title = reader.readString(AsQuickLinkMoneyItem.allFields[0])!!
    val label = reader.readString(AsQuickLinkMoneyItem.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsQuickLinkMoneyItem.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsQuickLinkMoneyItem.allFields[3])!!
    // Despite the name balanceSummary, this is the QuickLinkMoneyItemFragmentReader result and the
    // only argument to Fragments. Its index 0 refers to AsQuickLinkMoneyItem.QuickLinkMoneyItemFragment.fields.
    val balanceSummary = reader.readFragment(AsQuickLinkMoneyItem.QuickLinkMoneyItemFragment.allFields[0],
          QuickLinkMoneyItemFragmentReader)!!

    val fragments: AsQuickLinkMoneyItem.QuickLinkMoneyItemFragment = AsQuickLinkMoneyItem.QuickLinkMoneyItemFragment(balanceSummary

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
