/*
 * Builds a QuickLink from the reader's first field and a ProfileFields. The ProfileFields is read
 * through ProfileFieldsReader and wrapped in Fragments. A null from either read throws
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object QuickLinkReader : Function1<l_2, AccountSectionFields.QuickLink> {
  override fun invoke(reader: l_2): AccountSectionFields.QuickLink {
    val responseFields = AccountSectionFields.QuickLink.responseFields
    val quickLink = AccountSectionFields.QuickLink(reader.f(responseFields[0])!!, AccountSectionFields.QuickLink.Fragments(reader.a(AccountSectionFields.QuickLink.Fragments.responseFields[0], ProfileFieldsReader)!!))

    return quickLink
  }
}
