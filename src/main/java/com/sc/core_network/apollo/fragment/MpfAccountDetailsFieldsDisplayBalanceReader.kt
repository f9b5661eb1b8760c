/*
 * Builds a DisplayBalance from a reader. It takes the type name from the first entry of
 * DisplayBalance.RESPONSE_FIELDS, then the nested DisplayBalanceFields that
 * DisplayBalanceFragmentsReader parses, and wraps both values.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object MpfAccountDetailsFieldsDisplayBalanceReader : Function1<ResponseReader, PortfolioSummaryFields.PortfolioOwner> {
  override fun invoke(reader: ResponseReader): PortfolioSummaryFields.PortfolioOwner {
    // The !! turns a null type name into a NullPointerException, so no DisplayBalance is built
    // from a partial response.
    val __typename = reader.readString(PortfolioSummaryFields.PortfolioOwner.FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(
        PortfolioSummaryFields.PortfolioOwner.PortfolioOwnerProfile.FIELDS[0], DisplayBalanceFragmentsReader)!!
    val __fragments = PortfolioSummaryFields.PortfolioOwner.PortfolioOwnerProfile(displayBalanceFields)

    return PortfolioSummaryFields.PortfolioOwner(__typename, __fragments)
  }
}
