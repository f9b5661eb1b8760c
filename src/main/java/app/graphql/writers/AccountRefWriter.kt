/*
 * Writes shipping info into a response. Its text goes under the first response field, then the
 * nested reference fragment writes its own fields to the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductInfoFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountRefWriter(private val fragment: ProductInfoFragment.ShippingInfo) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            ProductInfoFragment.ShippingInfo.responseFields[0],
            fragment.text
        )

        val fragments = fragment.reference.fragment
        FragmentWriterHelper.marshal(fragments, fragments, writer)
    }
}
