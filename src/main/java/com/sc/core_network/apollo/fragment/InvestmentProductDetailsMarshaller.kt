/*
 * Serializes an InvestmentProductDetails back into a response by writing its four values through a
 * ResponseWriter, each paired with the entry at the same index of InvestmentProductDetails.FIELDS.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.InvestmentDetailsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentProductDetailsMarshaller(val details: InvestmentProductDetails) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = InvestmentProductDetails.fields
        writer.writeString(fields[0], details.typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, details.id)
        // A null product passes null to writeObject instead of a writer.
        writer.writeObject(fields[2], details.product?.let { InvestmentDetailsWriter(it) })
        writer.writeList(fields[3], details.holdings, HoldingsMarshallerWriter())
    }

}
