/*
 * Writes a ProductDetails footer by emitting its footerId under the first response field, then
 * delegating the nested footerFields fragment to FragmentWriter.write.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductDetails

class ProductDetailsLinkWriter(val fragment: ProductDetails.Footer) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(ProductDetails.Footer.responseFields[0], fragment.footerId)
        FragmentWriter.write(fragment.fragments.footerFields, fragment.fragments.footerFields, writer)
    }
}
