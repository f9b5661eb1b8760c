/*
 * Builds a Price whose nested fragment has the same type, DisplayBalanceFields, as the one in
 * DisplayBalance. After the type name from Price.RESPONSE_FIELDS[0], that fragment is parsed
 * through PriceFragmentsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PriceReader : Function1<ResponseReader, PortfolioSummaryFields.PortfolioCustodian> {
  override fun invoke(reader: ResponseReader): PortfolioSummaryFields.PortfolioCustodian {
    val __typename = reader.readString(PortfolioSummaryFields.PortfolioCustodian.FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(
        PortfolioSummaryFields.PortfolioCustodian.PortfolioCustodianDetail.FIELDS[0], PriceFragmentsReader)!!
    val __fragments = PortfolioSummaryFields.PortfolioCustodian.PortfolioCustodianDetail(displayBalanceFields)

    return PortfolioSummaryFields.PortfolioCustodian(__typename, __fragments)
  }
}
