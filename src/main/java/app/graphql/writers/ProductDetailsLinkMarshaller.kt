/*
 * Writes a Header's headerId against responseFields[0], then hands its headerFields fragment to
 * FragmentWriterHelper.writeLongValue.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import apollo.reader.k_2
import apollo.reader.p_2

class ProductDetailsLinkMarshaller(private val fragment: ProductDetails.Header) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = ProductDetails.Header.responseFields
        writer.a(fieldsList[0], fragment.headerId)
        // headerFields is passed twice along with the writer, the same two-argument pattern the
        // QuickActionItem helper calls use.
        fragment.fragments.let { FragmentWriterHelper.writeLongValue(it.headerFields, it.headerFields, writer) }

    }
}
