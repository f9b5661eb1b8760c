/*
 * Passes an AssetClassDetails value to a p_2 writer, making one call for each entry of
 * AssetClassDetails.responseFields from index 0 to 3.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.AssetClassDetailsWriter

class AssetClassDetailsMarshaller(val details: AssetClassDetails) : k_2 {
    override fun a(writer: p_2) {
        val e = AssetClassDetails.responseFields
        // Entry 0 must be a ResponseField.d_2, or this cast throws at runtime.
        writer.f(e[0] as ResponseField.d_2, details.productId)
        // A missing product yields null instead of an AssetClassDetailsWriter.
        writer.c(e[1], if (details.product != null) AssetClassDetailsWriter(details.product) else null)
        writer.g(e[2], details.features, AssetClassFeatureWriter)
        writer.a(e[3], details.title)
    }
}
