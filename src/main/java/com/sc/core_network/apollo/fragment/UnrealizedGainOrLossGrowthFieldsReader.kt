/*
 * Builds GrowthFields from the given reader by delegating entirely to GrowthFields.fromReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object UnrealizedGainOrLossGrowthFieldsReader:(l_2)->GrowthFields{
    override fun invoke(reader: l_2): GrowthFields {
        return GrowthFields.fromReader(reader)
    }
}
