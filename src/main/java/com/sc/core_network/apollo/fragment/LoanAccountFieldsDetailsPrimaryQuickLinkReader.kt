/*
 * Builds a DetailsPrimaryQuickLink from the string at FIELDS[0] and a fragment that
 * PrimaryQuickLinkFragmentReader produces at Fragments.FIELDS[0]. Both must be present, since a null for either
 * throws NullPointerException at the !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object LoanAccountFieldsDetailsPrimaryQuickLinkReader : Function1<ResponseReader, LoanFragment.LoanDocument> {
    override fun invoke(reader: ResponseReader): LoanFragment.LoanDocument {
        return LoanFragment.LoanDocument(reader.readString(LoanFragment.LoanDocument.fields[0])!!, LoanFragment.LoanDocument.LoanDocumentFragment(reader.readFragment(LoanFragment.LoanDocument.LoanDocumentFragment.fields[0], PrimaryQuickLinkFragmentReader)!!))
    }
}
