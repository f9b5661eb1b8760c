/*
 * Builds a DetailsPrimaryQuickLink from the string at FIELDS[0] and a fragment that
 * QuickLinkReader produces at Fragments.FIELDS[0]. Both must be present, since a null for either
 * throws NullPointerException at the !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object LoanAccountFieldsDetailsPrimaryQuickLinkReader : Function1<ResponseReader, LoanAccountFields.DetailsPrimaryQuickLink> {
    override fun invoke(reader: ResponseReader): LoanAccountFields.DetailsPrimaryQuickLink {
        return LoanAccountFields.DetailsPrimaryQuickLink(reader.readString(LoanAccountFields.DetailsPrimaryQuickLink.FIELDS[0])!!, LoanAccountFields.DetailsPrimaryQuickLink.Fragments(reader.readFragment(LoanAccountFields.DetailsPrimaryQuickLink.Fragments.FIELDS[0], QuickLinkReader)!!))
    }
}
