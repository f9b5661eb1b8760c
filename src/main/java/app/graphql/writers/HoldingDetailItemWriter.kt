/*
 * Writes a product item's name under FIELDS[0], then hands its itemAllFields fragment to
 * ItemAllFieldsMarshaller on the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailItemWriter(val fragment: HoldingDetail.ProductItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.ProductItem.FIELDS[0], fragment.__typename)
        writer.writeFragment(ItemAllFieldsMarshaller(fragment.fragments.fragment))
    }
}
