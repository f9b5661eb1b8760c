/*
 * List item callback that reads each element as an object and builds a ServiceItem through
 * SecondaryQuickLinkItemReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondaryQuickLinksReader : Function1<ResponseReader.ListItemReader,
    AccountFragment2.RecentActivity> {
  override fun invoke(reader: ResponseReader.ListItemReader): AccountFragment2.RecentActivity =
      reader.readObject<AccountFragment2.RecentActivity> { SecondaryQuickLinkItemReader.invoke(it) }
}
