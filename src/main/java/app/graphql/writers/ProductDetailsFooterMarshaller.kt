/*
 * Writes a Product2's productCode, then its optional summary through ProductDetailsMarshaller2. A
 * null summary gives writer.h null.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import apollo.reader.k_2
import apollo.reader.p_2

class ProductDetailsFooterMarshaller(private val fragment: ProductDetails.Product2) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList =  ProductDetails.Product2.responseFields
        writer.a(fieldsList[0], fragment.productCode)
        writer.h(fragment.summary?.let { ProductDetailsMarshaller2(it)})

    }

}
