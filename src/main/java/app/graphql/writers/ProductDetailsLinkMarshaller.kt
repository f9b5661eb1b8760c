/*
 * Writes a Header's headerId against RESPONSE_FIELDS[0], then hands its headerAllFields fragment to
 * FragmentWriterHelper.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsLinkMarshaller(private val fragment: ProductDetails.Header) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = ProductDetails.Header.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.headerId)
        // headerFields is passed twice along with the writer, the same two-argument pattern the
        // QuickActionItem helper calls use.
        fragment.header.let { FragmentWriterHelper.write(it.headerAllFields, it.headerAllFields, writer) }

    }
}
