/*
 * Builds a QuickLinkMoneyItemFragment.QuickLink, passing QuickLinkFragmentReader along for its
 * nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkMoneyItemFragmentQuickLinkReader : Function1<ResponseReader, QuickLinkMoneyItemFragment.QuickLink> {
  /**
   * A null result for either value throws NullPointerException, so neither may be absent.
   */
  override fun invoke(reader: ResponseReader): QuickLinkMoneyItemFragment.QuickLink = QuickLinkMoneyItemFragment.QuickLink(
      reader.readString(QuickLinkMoneyItemFragment.QuickLink.FIELDS[0])!!,
      QuickLinkMoneyItemFragment.QuickLink.Fragments(
          reader.readFragment(QuickLinkMoneyItemFragment.QuickLink.Fragments.FIELDS[0], QuickLinkFragmentReader)!!
      )
  )}
