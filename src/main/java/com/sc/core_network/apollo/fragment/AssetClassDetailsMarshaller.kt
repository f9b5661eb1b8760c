/*
 * Passes an AssetClassDetails value to a p_2 writer, making one call for each entry of
 * AssetClassDetails.responseFields from index 0 to 3.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.AssetClassDetailsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassDetailsMarshaller(val details: AssetClassDetails) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = AssetClassDetails.FIELDS
        // Entry 0 must be a ResponseField.d_2, or this cast throws at runtime.
        writer.writeCustom(responseFields[0] as ResponseField.CustomTypeField, details.id)
        // A missing product yields null instead of an AssetClassDetailsWriter.
        writer.writeObject(responseFields[1], if (details.product != null) AssetClassDetailsWriter(details.product) else null)
        writer.writeList(responseFields[2], details.holdings, AssetClassDetailsListWriter()::invoke)
        writer.writeString(responseFields[3], details.name)
    }
}
