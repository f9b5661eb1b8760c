/*
 * Writes a Summary2 in RESPONSE_FIELDS order: the id as a string, then header and footer as nested
 * objects, each written by its own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsMarshaller2(val fragment: ProductDetails.Summary2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetails.Summary2.RESPONSE_FIELDS[0], fragment.summaryId)
        // header is nullable, so when it is absent the safe call gives writeObject null in place
        // of a marshaller; footer is used without a null check.
        writer.writeObject(ProductDetails.Summary2.RESPONSE_FIELDS[1], fragment.header?.let { ProductDetailsLinkMarshaller(it) })
        writer.writeObject(ProductDetails.Summary2.RESPONSE_FIELDS[2], ProductDetailsLinkWriter(fragment.footer))
    }
}
