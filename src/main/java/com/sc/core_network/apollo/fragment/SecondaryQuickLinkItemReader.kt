/*
 * Builds a ServiceItem from a response object. It parses the QuickLink fragment with
 * SecondaryQuickLinkReader and wraps the result in RecentFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondaryQuickLinkItemReader : Function1<ResponseReader,
    AccountFragment2.ServiceItem> {
  override fun invoke(reader: ResponseReader): AccountFragment2.ServiceItem {
    val __typename = reader.readString(AccountFragment2.ServiceItem.FIELDS[0])!!
    val recentFragment =
        reader.readFragment<QuickLink>(AccountFragment2.ServiceItem.RecentFragment.FIELDS[0])
        {
          // A null type name or fragment throws through !! rather than producing a partial item.
          SecondaryQuickLinkReader.invoke(it) }!!
    return AccountFragment2.ServiceItem(__typename,
        AccountFragment2.ServiceItem.RecentFragment(recentFragment))
  }
}
