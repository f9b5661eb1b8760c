/*
 * Builds a QuickLinkMoneyItemFragment.Balance, passing QuickLinkBalanceFieldsReader along for its
 * nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkBalanceReader : Function1<ResponseReader, BalanceSummary.BalanceOwner> {
  /**
   * A null result for either value throws NullPointerException through the !! calls.
   */
  override fun invoke(reader: ResponseReader): BalanceSummary.BalanceOwner = BalanceSummary.BalanceOwner(
      reader.readString(BalanceSummary.BalanceOwner.FIELDS[0])!!,
      BalanceSummary.BalanceOwner.BalanceOwnerFragments(
          reader.readFragment(BalanceSummary.BalanceOwner.BalanceOwnerFragments.FIELDS[0], QuickLinkBalanceFieldsReader)!!
      )
  )}
