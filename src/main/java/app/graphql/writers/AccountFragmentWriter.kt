/*
 * Serializes a product section item: its name goes under response field 0, then its nested product
 * fragment goes to FragmentWriter.write, which receives it as both of its first two arguments.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSectionFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountFragmentWriter(@JvmField val fragment: ProductSectionFragment.ProductSectionItem): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSectionFragment.ProductSectionItem.responseFields[0], fragment.name)
        val productFragment = fragment.fragment.productFragment
        FragmentWriter.write(productFragment, productFragment, writer)
    }
}
