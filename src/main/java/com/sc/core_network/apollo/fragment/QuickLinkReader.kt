/*
 * Builds a QuickLink from the reader's first field and a ProfileFields. The ProfileFields is read
 * through ProfileFieldsReader and wrapped in Fragments. A null from either read throws
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object QuickLinkReader : Function1<ResponseReader, AccountSectionFields.QuickLink> {
  override fun invoke(reader: ResponseReader): AccountSectionFields.QuickLink {
    val responseFields = AccountSectionFields.QuickLink.responseFields
    val quickLink = AccountSectionFields.QuickLink(reader.readString(responseFields[0])!!, AccountSectionFields.QuickLink.Fragments(reader.readFragment(AccountSectionFields.QuickLink.Fragments.responseFields[0], ProfileFieldsReader)!!))

    return quickLink
  }
}
