/*
 * Builds a CurrencyItem from a response object. It parses the QuickLink fragment with
 * PrimaryQuickLinkReader and wraps the result in HistoryFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PrimaryQuickLinkItemReader : Function1<ResponseReader,
    AccountFragment2.History> {
  override fun invoke(reader: ResponseReader): AccountFragment2.History {
    val __typename = reader.readString(AccountFragment2.History.RESPONSE_FIELDS[0])!!
    val historyFragment =
        reader.readFragment<ErrorFields>(AccountFragment2.History.HistoryItem.RESPONSE_FIELDS[0])
        {
          // A null type name or fragment throws through !! rather than producing a partial item.
          PrimaryQuickLinkFragmentReader.invoke(it) }!!
    return AccountFragment2.History(__typename,
        AccountFragment2.History.HistoryItem(historyFragment))
  }
}
