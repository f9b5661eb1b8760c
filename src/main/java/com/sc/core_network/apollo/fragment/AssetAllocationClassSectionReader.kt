/*
 * Builds PortfolioAccountFields from one response object by reading responseFields 0 to 4 by
 * index, so that order must match the values passed to the constructor. Every value is required
 * through !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.l_2

object AssetAllocationClassSectionReader : Function1<l_2, PortfolioAccountFields> {
  override fun invoke(reader: l_2): PortfolioAccountFields {
    val __typename = reader.f(PortfolioAccountFields.responseFields[0])!!
    // Entry 1 must be a ResponseField.d_2, or the cast throws ClassCastException.
    val legalEntity =
        reader.c<String>(PortfolioAccountFields.responseFields[1] as ResponseField.d_2)!!
    val assetClass = reader.f(PortfolioAccountFields.responseFields[2])!!
    val country = reader.f(PortfolioAccountFields.responseFields[3])!!
    val selector =
        reader.d(PortfolioAccountFields.responseFields[4], AssetPercentageReader)!!
    return PortfolioAccountFields(
      __typename = __typename,
      legalEntity = legalEntity,
      assetClass = assetClass,
      country = country,
      selector = selector
    )
  }
}
