/*
 * Serializes a ProductDetails.QuickLink. linkId fills the first declared response field, and then
 * the nested quickLinkFields fragment is written through AccountFragmentWriter2, with no null
 * check.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ProductHeaderMarshaller(private val productHeader: ProductDetails.QuickLink) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = ProductDetails.QuickLink.RESPONSE_FIELDS[0],
            value = productHeader.linkId
        )
        writer.writeFragment(AccountFragmentWriter2(productHeader.quickLink.quickLinkAllFields))
    }
}
