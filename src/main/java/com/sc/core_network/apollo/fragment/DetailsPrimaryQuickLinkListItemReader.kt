/*
 * Bridges one list element to DetailsPrimaryQuickLinkReader, so AsLoanReader can decode the
 * detailsPrimaryQuickLinks entries one by one.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DetailsPrimaryQuickLinkListItemReader : Function1<l_2.a_2, LoanAccountFields.DetailsPrimaryQuickLink> {
    override fun invoke(item: l_2.a_2): LoanAccountFields.DetailsPrimaryQuickLink = item.a(DetailsPrimaryQuickLinkReader)
}
