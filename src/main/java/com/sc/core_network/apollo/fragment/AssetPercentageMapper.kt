/*
 * Builds an AssetPercentage from a response reader, taking its typename from the first field and
 * its Money2 fragment from the fragment field.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetPercentageMapper : Function1<ResponseReader, AssetAllocationClassSection.AssetPercentage> {
    /**
     * Both reads are forced with !!, so a missing value throws.
     */
    override fun invoke(reader: ResponseReader): AssetAllocationClassSection.AssetPercentage =
        AssetAllocationClassSection.AssetPercentage(reader.readString(AssetAllocationClassSection.AssetPercentage.RESPONSE_FIELDS[0])!!, AssetAllocationClassSection.AssetPercentage.Fragments(
            reader.readFragment<com.sc.core_network.apollo.fragment.Money2>(AssetAllocationClassSection.AssetPercentage.Fragments.RESPONSE_FIELDS[0]) { reader->
                Money2.invoke(reader) }!!))
}
