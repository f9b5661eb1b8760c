/*
 * Writes a Product2's productCode, then its optional summary through ProductDetailsMarshaller2. A
 * null summary gives writer.h null.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsFooterMarshaller(private val fragment: ProductDetails.Product2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList =  ProductDetails.Product2.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.productCode)
        writer.writeFragment(fragment.summary?.let { ProductDetailsMarshaller2(it)})

    }

}
