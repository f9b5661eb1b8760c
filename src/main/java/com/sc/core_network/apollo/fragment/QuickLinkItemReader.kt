/*
 * Adapts QuickLinkReader to the l_2.a_2 item type by passing it to reader.a.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object QuickLinkItemReader : Function1<ResponseReader.ListItemReader, ProductSectionFragment.ProductOption> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductSectionFragment.ProductOption = reader.readObject(QuickLinkReader)
}
