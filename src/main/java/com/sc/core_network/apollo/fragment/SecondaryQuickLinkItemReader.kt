/*
 * Builds a ServiceItem from a response object. It parses the QuickLink fragment with
 * SecondaryQuickLinkReader and wraps the result in RecentFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondaryQuickLinkItemReader : Function1<ResponseReader,
    AccountFragment2.RecentActivity> {
  override fun invoke(reader: ResponseReader): AccountFragment2.RecentActivity {
    val __typename = reader.readString(AccountFragment2.RecentActivity.RESPONSE_FIELDS[0])!!
    val recentFragment =
        reader.readFragment<ErrorFields>(AccountFragment2.RecentActivity.Recent.RESPONSE_FIELDS[0])
        {
          // A null type name or fragment throws through !! rather than producing a partial item.
          SecondaryQuickLinkFragmentReader.invoke(it) }!!
    return AccountFragment2.RecentActivity(__typename,
        AccountFragment2.RecentActivity.Recent(recentFragment))
  }
}
