/*
 * Builds a QuickLinkMoneyItemFragment.Balance, passing QuickLinkBalanceFieldsReader along for its
 * nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkBalanceReader : Function1<ResponseReader, QuickLinkMoneyItemFragment.Balance> {
  /**
   * A null result for either value throws NullPointerException through the !! calls.
   */
  override fun invoke(reader: ResponseReader): QuickLinkMoneyItemFragment.Balance = QuickLinkMoneyItemFragment.Balance(
      reader.readString(QuickLinkMoneyItemFragment.Balance.FIELDS[0])!!,
      QuickLinkMoneyItemFragment.Balance.Fragments(
          reader.readFragment(QuickLinkMoneyItemFragment.Balance.Fragments.FIELDS[0], QuickLinkBalanceFieldsReader)!!
      )
  )}
