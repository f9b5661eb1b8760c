/*
 * Adapts QuickLinkReader to the l_2.a_2 item type by passing it to reader.a.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object QuickLinkItemReader : Function1<l_2.a_2, AccountSectionFields.QuickLink> {
  override fun invoke(reader: l_2.a_2): AccountSectionFields.QuickLink = reader.a(QuickLinkReader)
}
