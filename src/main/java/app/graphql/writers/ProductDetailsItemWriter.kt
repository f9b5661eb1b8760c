/*
 * Marshals a ProductDetails secondary quick link by writing its linkId under the first response
 * field, then nesting the quickLinkFields fragment through AccountFragmentWriter2 on the same
 * writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsItemWriter(val fragment: ProductDetails.SecondaryQuickLink) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetails.SecondaryQuickLink.RESPONSE_FIELDS[0], fragment.linkId)
        writer.writeFragment(AccountFragmentWriter2(fragment.quickLink.quickLinkAllFields))
    }
}
