/*
 * Writes a ProductDetails footer by emitting its footerId under the first response field, then
 * delegating the nested footerFields fragment to FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsLinkWriter(val fragment: ProductDetails.Footer) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetails.Footer.RESPONSE_FIELDS[0], fragment.footerId)
        FragmentWriter.write(fragment.footer.footerAllFields, fragment.footer.footerAllFields, writer)
    }
}
