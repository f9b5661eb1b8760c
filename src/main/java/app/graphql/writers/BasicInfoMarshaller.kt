/*
 * Writes a ProductDetailFields.ImageInfo as its typename under FIELDS[0], then passes the wrapped
 * amountFragment to writeFragment through its own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetailFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BasicInfoMarshaller(val fragment: ProductDetailFields.ImageInfo) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailFields.ImageInfo.fields[0], fragment.label)
        writer.writeFragment(RatingWriter(fragment.ref.fragment))
    }
}
