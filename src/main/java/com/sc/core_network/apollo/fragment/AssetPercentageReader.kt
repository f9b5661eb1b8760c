/*
 * Reads the selector of a PortfolioAccountFields (the asset class's percentage): the type name from
 * PortfolioSelectorFields.responseFields[0], then its Money2 fragment from FragmentRef.responseFields[0].
 * Written as its neighbours (PercentageFieldsReader and the other object readers) are.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AssetPercentageReader : Function1<ResponseReader, PortfolioAccountFields.PortfolioSelectorFields> {
  override fun invoke(reader: ResponseReader): PortfolioAccountFields.PortfolioSelectorFields {
    val typeName = reader.readString(PortfolioAccountFields.PortfolioSelectorFields.responseFields[0])!!
    val fragment = reader.readFragment(PortfolioAccountFields.PortfolioSelectorFields.FragmentRef.responseFields[0]) { fragmentReader ->
      Money2(fragmentReader)
    }!!
    return PortfolioAccountFields.PortfolioSelectorFields(typeName, PortfolioAccountFields.PortfolioSelectorFields.FragmentRef(fragment))
  }
}
