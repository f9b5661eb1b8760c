/*
 * Builds a QuickLinkFragment from four positional fields, passed in the constructor's order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.InvestmentProductSummary as QuickLinkFragment


object QuickLinkFragmentReader : Function1<ResponseReader, QuickLinkFragment> {
  /**
   * A null at FIELDS[0], FIELDS[1] or FIELDS[3] throws NullPointerException through !!.
   */
  override fun invoke(reader: ResponseReader): QuickLinkFragment = QuickLinkFragment(
      reader.readString(QuickLinkFragment.FIELDS[0])!!,
      reader.readString(QuickLinkFragment.FIELDS[1])!!,
      // the third field is optional
      reader.readString(QuickLinkFragment.FIELDS[2]),
      reader.readString(QuickLinkFragment.FIELDS[3])!!
  )}
