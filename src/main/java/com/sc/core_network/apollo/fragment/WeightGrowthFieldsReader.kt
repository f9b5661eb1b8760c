/*
 * Exposes GrowthFields.fromReader as a function object, adding no logic of its own.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object WeightGrowthFieldsReader :(ResponseReader)->GrowthFields{
    override fun invoke(reader: ResponseReader): GrowthFields {
        return GrowthFields.invoke(reader)
    }

}
