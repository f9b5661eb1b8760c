/*
 * Builds an AssetPercentage from a response reader, taking its typename from the first field and
 * its Money2 fragment from the fragment field.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetPercentageMapper : Function1<ResponseReader, PortfolioAccountFields.PortfolioSelectorFields> {
    /**
     * Both reads are forced with !!, so a missing value throws.
     */
    override fun invoke(reader: ResponseReader): PortfolioAccountFields.PortfolioSelectorFields =
        PortfolioAccountFields.PortfolioSelectorFields(reader.readString(PortfolioAccountFields.PortfolioSelectorFields.responseFields[0])!!, PortfolioAccountFields.PortfolioSelectorFields.FragmentRef(
            reader.readFragment<com.sc.core_network.apollo.fragment.Money2>(PortfolioAccountFields.PortfolioSelectorFields.FragmentRef.responseFields[0]) { reader->
                Money2.invoke(reader) }!!))
}
