/*
 * List item callback that reads each element as an object and builds a CurrencyItem through
 * PrimaryQuickLinkItemReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PrimaryQuickLinksReader : Function1<ResponseReader.ListItemReader,
    AccountFragment2.History> {
  override fun invoke(reader: ResponseReader.ListItemReader): AccountFragment2.History =
      reader.readObject<AccountFragment2.History> { PrimaryQuickLinkItemReader.invoke(it) }
}
