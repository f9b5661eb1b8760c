/*
 * Builds GrowthFields from the given reader by delegating entirely to GrowthFields.fromReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object UnrealizedGainOrLossGrowthFieldsReader:(ResponseReader)->GrowthFields{
    override fun invoke(reader: ResponseReader): GrowthFields {
        return GrowthFields.invoke(reader)
    }
}
