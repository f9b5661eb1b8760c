/*
 * Builds a QuickLinkFragment from four positional fields, passed in the constructor's order.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object QuickLinkFragmentReader : Function1<l_2, QuickLinkFragment> {
  /**
   * A null at FIELDS[0], FIELDS[1] or FIELDS[3] throws NullPointerException through !!.
   */
  override fun invoke(reader: l_2): QuickLinkFragment = QuickLinkFragment(
      reader.f(QuickLinkFragment.FIELDS[0])!!,
      reader.f(QuickLinkFragment.FIELDS[1])!!,
      // the third field is optional
      reader.f(QuickLinkFragment.FIELDS[2]),
      reader.f(QuickLinkFragment.FIELDS[3])!!
  )}
