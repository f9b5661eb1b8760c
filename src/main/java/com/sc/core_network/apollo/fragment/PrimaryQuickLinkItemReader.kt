/*
 * Builds a CurrencyItem from a response object. It parses the QuickLink fragment with
 * PrimaryQuickLinkReader and wraps the result in HistoryFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PrimaryQuickLinkItemReader : Function1<ResponseReader,
    AccountFragment2.CurrencyItem> {
  override fun invoke(reader: ResponseReader): AccountFragment2.CurrencyItem {
    val __typename = reader.readString(AccountFragment2.CurrencyItem.FIELDS[0])!!
    val historyFragment =
        reader.readFragment<QuickLink>(AccountFragment2.CurrencyItem.HistoryFragment.FIELDS[0])
        {
          // A null type name or fragment throws through !! rather than producing a partial item.
          PrimaryQuickLinkReader.invoke(it) }!!
    return AccountFragment2.CurrencyItem(__typename,
        AccountFragment2.CurrencyItem.HistoryFragment(historyFragment))
  }
}
