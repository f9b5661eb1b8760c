/*
 * Writes a ProductDetailFields at FIELDS indices 0 to 4 in order: productId and name as strings,
 * then pricing, status and details as nested objects.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetailFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DetailHolderMarshaller(val fragment: ProductDetailFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailFields.fields[0], fragment.productId)
        writer.writeString(ProductDetailFields.fields[1], fragment.name)
        // Each nested object supplies its own marshaller, which writeObject uses to fill in that
        // object's fields; all three are used without null checks.
        writer.writeObject(ProductDetailFields.fields[2], BasicInfoMarshaller(fragment.pricing))
        writer.writeObject(ProductDetailFields.fields[3], DetailFragmentMarshaller(fragment.status))
        writer.writeObject(ProductDetailFields.fields[4], SecurityFragmentWriter(fragment.details))
    }
}
