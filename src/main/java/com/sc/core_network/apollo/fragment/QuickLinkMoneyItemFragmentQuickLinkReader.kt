/*
 * Builds a QuickLinkMoneyItemFragment.QuickLink, passing QuickLinkFragmentReader along for its
 * nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkMoneyItemFragmentQuickLinkReader : Function1<ResponseReader, BalanceSummary.BalanceDetails> {
  /**
   * A null result for either value throws NullPointerException, so neither may be absent.
   */
  override fun invoke(reader: ResponseReader): BalanceSummary.BalanceDetails = BalanceSummary.BalanceDetails(
      reader.readString(BalanceSummary.BalanceDetails.FIELDS[0])!!,
      BalanceSummary.BalanceDetails.BalanceDetailsFragments(
          reader.readFragment(BalanceSummary.BalanceDetails.BalanceDetailsFragments.FIELDS[0], QuickLinkFragmentReader)!!
      )
  )}
