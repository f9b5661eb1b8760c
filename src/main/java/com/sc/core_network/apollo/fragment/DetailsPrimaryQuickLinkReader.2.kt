/*
 * Builds a DetailsPrimaryQuickLink from the string at FIELDS[0] and a fragment that
 * QuickLinkReader produces at Fragments.FIELDS[0]. Both must be present, since a null for either
 * throws NullPointerException at the !!.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DetailsPrimaryQuickLinkReader : Function1<l_2, LoanAccountFields.DetailsPrimaryQuickLink> {
    override fun invoke(reader: l_2): LoanAccountFields.DetailsPrimaryQuickLink {
        return LoanAccountFields.DetailsPrimaryQuickLink(reader.f(LoanAccountFields.DetailsPrimaryQuickLink.FIELDS[0])!!, LoanAccountFields.DetailsPrimaryQuickLink.Fragments(reader.a(LoanAccountFields.DetailsPrimaryQuickLink.Fragments.FIELDS[0], QuickLinkReader)!!))
    }
}
