/*
 * Maps a reader to a QuickLink: __typename comes from FIELDS[0], and quickLinkFields comes from
 * QuickLinkFieldsReader. Both use !!, so a null for either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AccountFragment2QuickLinkReader : Function1<ResponseReader, AccountFragment2.QuickLink> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.QuickLink {
        return AccountFragment2.QuickLink(
            __typename = reader.readString(AccountFragment2.QuickLink.RESPONSE_FIELDS[0])!!,
            quickLink = AccountFragment2.QuickLink.QuickLink1(
                quickLinkFields = reader.readFragment(AccountFragment2.QuickLink.QuickLink1.RESPONSE_FIELDS[0], QuickLinkFieldsReader)!!
            )
        )
    }
}
