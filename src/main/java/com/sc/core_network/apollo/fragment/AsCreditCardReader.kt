/*
 * Reads ProductDetails.AsCreditCard from a ResponseReader, passing its three response fields in
 * order to the constructor.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsCreditCardReader : Function1<ResponseReader, ProductDetails.AsCreditCard> {
    override fun invoke(responseReader: ResponseReader): ProductDetails.AsCreditCard {
        val responseFields = ProductDetails.AsCreditCard.responseFields
        // The string and the total amount due must be present or !! throws. The payment due date
        // may be null.
        return ProductDetails.AsCreditCard(
            responseReader.readString(responseFields[0])!!,
            responseReader.readObject(responseFields[1]) { r -> ProductDetails.PaymentDueDate(r) },
            responseReader.readObject(responseFields[2]) { r -> ProductDetails.TotalAmountDue(r) }!!
        )
    }
}
