/*
 * Exposes GrowthFields.fromReader as a function object, adding no logic of its own.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object WeightGrowthFieldsReader :(l_2)->GrowthFields{
    override fun invoke(reader: l_2): GrowthFields {
        return GrowthFields.fromReader(reader)
    }

}
