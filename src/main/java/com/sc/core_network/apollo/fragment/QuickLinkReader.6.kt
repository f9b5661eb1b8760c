/*
 * Builds a QuickLinkMoneyItemFragment.QuickLink, passing QuickLinkFragmentReader along for its
 * nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object QuickLinkReader : Function1<l_2, QuickLinkMoneyItemFragment.QuickLink> {
  /**
   * A null result for either value throws NullPointerException, so neither may be absent.
   */
  override fun invoke(reader: l_2): QuickLinkMoneyItemFragment.QuickLink = QuickLinkMoneyItemFragment.QuickLink(
      reader.f(QuickLinkMoneyItemFragment.QuickLink.FIELDS[0])!!,
      QuickLinkMoneyItemFragment.QuickLink.Fragments(
          reader.a(QuickLinkMoneyItemFragment.QuickLink.Fragments.FIELDS[0], QuickLinkFragmentReader)!!
      )
  )}
