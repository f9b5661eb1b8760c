/*
 * Serializes a ProductDetails.Account2 as four plain strings: accountId, accountNumber,
 * accountName and currency. It writes no nested fragments.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ProductDetailsMarshaller(private val productDetails:  ProductDetails.Account2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Values are paired with responseFields only by index, so the order of these writes must
        // match the declared field list.
        val responseFields = ProductDetails.Account2.RESPONSE_FIELDS
        writer.writeString(responseFields[0], productDetails.accountId)
        writer.writeString(responseFields[1], productDetails.accountNumber)
        writer.writeString(responseFields[2], productDetails.accountName)
        writer.writeString(responseFields[3], productDetails.currency)
    }
}
