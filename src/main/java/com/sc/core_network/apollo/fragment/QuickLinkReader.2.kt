/*
 * Maps a reader to a QuickLink: __typename comes from FIELDS[0], and quickLinkFields comes from
 * QuickLinkFieldsReader. Both use !!, so a null for either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

object QuickLinkReader : Function1<q7.l_2, AccountFragment2.QuickLink> {
    override operator fun invoke(reader: q7.l_2): AccountFragment2.QuickLink {
        return AccountFragment2.QuickLink(
            __typename = reader.f(AccountFragment2.QuickLink.FIELDS[0])!!,
            fragments = AccountFragment2.QuickLink.QuickLinkFragments(
                quickLinkFields = reader.a(AccountFragment2.QuickLink.QuickLinkFragments.FIELDS[0], QuickLinkFieldsReader)!!
            )
        )
    }
}
