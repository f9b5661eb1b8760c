/*
 * Writes an AccountItem as its itemId under RESPONSE_FIELDS[0], followed by the accountItemFields
 * fragment, which writes itself through its own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsCMarshaller(val fragment: ProductDetails.AccountItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetails.AccountItem.RESPONSE_FIELDS[0], fragment.itemId)
        writer.writeFragment(ItemAllFieldsMarshaller(fragment.accountItem.itemAllFields))
    }
}
