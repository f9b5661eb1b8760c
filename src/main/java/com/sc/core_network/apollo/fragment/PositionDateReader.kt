/*
 * Builds a PositionDate in the same order as DisplayBalanceReader. It reads the type name from
 * PositionDate.RESPONSE_FIELDS[0], then the DateFields fragment that DateFieldsReader parses,
 * wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PositionDateReader : Function1<ResponseReader, PortfolioSummaryFields.PortfolioIssuer> {
  override fun invoke(reader: ResponseReader): PortfolioSummaryFields.PortfolioIssuer {
    // Both reads use !!, so a missing value throws instead of returning a partial PositionDate.
    val __typename = reader.readString(PortfolioSummaryFields.PortfolioIssuer.FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val dateFields = reader.readFragment<DateFields>(
        PortfolioSummaryFields.PortfolioIssuer.PortfolioIssuerDetail.FIELDS[0], DateFieldsReader)!!
    val __fragments = PortfolioSummaryFields.PortfolioIssuer.PortfolioIssuerDetail(dateFields)

    return PortfolioSummaryFields.PortfolioIssuer(__typename, __fragments)
  }
}
