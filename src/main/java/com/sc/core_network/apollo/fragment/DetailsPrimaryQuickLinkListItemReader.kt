/*
 * Bridges one list element to LoanAccountFieldsDetailsPrimaryQuickLinkReader, so AsLoanReader can decode the
 * detailsPrimaryQuickLinks entries one by one.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DetailsPrimaryQuickLinkListItemReader : Function1<ResponseReader.ListItemReader, LoanFragment.LoanDocument> {
    override fun invoke(item: ResponseReader.ListItemReader): LoanFragment.LoanDocument = item.readObject(LoanAccountFieldsDetailsPrimaryQuickLinkReader)
}
