/*
 * Builds a ProductLTV result from reader by combining the __typename value with a PercentageFields
 * fragment parsed by ProductLTVPercentageFieldsReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Money2 as PercentageFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductLTVReader : Function1<ResponseReader, PortfolioQuery.Sector> {
  override fun invoke(reader: ResponseReader): PortfolioQuery.Sector {
    val __typename = reader.readString(PortfolioQuery.Sector.FIELDS[0])!!
    val percentageFields = reader.readFragment(PortfolioQuery.Sector.SectorFragment.FIELDS[0],
        ProductLTVPercentageFieldsReader)!!
    // Fragments holds the single PercentageFields value, and the cast throws ClassCastException if
    // the fragment reader returned another type.
    val fragments = PortfolioQuery.Sector.SectorFragment(percentageFields as PercentageFields)
    return PortfolioQuery.Sector(__typename, fragments)
  }
}
