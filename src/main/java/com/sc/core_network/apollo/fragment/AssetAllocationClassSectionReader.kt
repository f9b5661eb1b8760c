/*
 * Builds PortfolioAccountFields from one response object by reading responseFields 0 to 4 by
 * index, so that order must match the values passed to the constructor. Every value is required
 * through !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object AssetAllocationClassSectionReader : Function1<ResponseReader, PortfolioAccountFields> {
  override fun invoke(reader: ResponseReader): PortfolioAccountFields {
    val __typename = reader.readString(PortfolioAccountFields.responseFields[0])!!
    // Entry 1 must be a ResponseField.d_2, or the cast throws ClassCastException.
    val legalEntity =
        reader.readCustomType<String>(PortfolioAccountFields.responseFields[1] as ResponseField.CustomTypeField)!!
    val assetClass = reader.readString(PortfolioAccountFields.responseFields[2])!!
    val country = reader.readString(PortfolioAccountFields.responseFields[3])!!
    val selector =
        reader.readObject(PortfolioAccountFields.responseFields[4], AssetPercentageMapper)!!
    return PortfolioAccountFields(
      first = __typename,
      second = legalEntity,
      third = assetClass,
      fourth = country,
      selector = selector
    )
  }
}
