/*
 * Reads ProductDetails.Summary2 from a ResponseReader, passing its three response fields in
 * order to the constructor.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsCreditCardReader : Function1<ResponseReader, ProductDetails.Summary2> {
    override fun invoke(responseReader: ResponseReader): ProductDetails.Summary2 {
        val responseFields = ProductDetails.Summary2.RESPONSE_FIELDS
        // The string and the total amount due must be present or !! throws. The payment due date
        // may be null.
        return ProductDetails.Summary2(
            responseReader.readString(responseFields[0])!!,
            responseReader.readObject(responseFields[1]) { r -> ProductDetails.Header(r) },
            responseReader.readObject(responseFields[2]) { r -> ProductDetails.Footer(r) }!!
        )
    }
}
