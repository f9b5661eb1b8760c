/*
 * Builds a QuickLinkMoneyItemFragment.Balance, passing QuickLinkBalanceFieldsReader along for its
 * nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object QuickLinkBalanceReader : Function1<l_2, QuickLinkMoneyItemFragment.Balance> {
  /**
   * A null result for either value throws NullPointerException through the !! calls.
   */
  override fun invoke(reader: l_2): QuickLinkMoneyItemFragment.Balance = QuickLinkMoneyItemFragment.Balance(
      reader.f(QuickLinkMoneyItemFragment.Balance.FIELDS[0])!!,
      QuickLinkMoneyItemFragment.Balance.Fragments(
          reader.a(QuickLinkMoneyItemFragment.Balance.Fragments.FIELDS[0], QuickLinkBalanceFieldsReader)!!
      )
  )}
