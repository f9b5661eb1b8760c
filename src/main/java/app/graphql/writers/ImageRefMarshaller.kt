/*
 * Writes an ImageRef's typename against responseFields[0], then leaves its imageDetails fragment
 * to QuickActionItem.writeAmountFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ImageRefMarshaller(private val fragment: ProductSummaryFragment.ImageRef): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = ProductSummaryFragment.ImageRef.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.typename)
        // imageDetails fills both fragment arguments of the helper. let only names the value.
        fragment.fragments.let { QuickActionItem.writeAmountFields(it.imageDetails, it.imageDetails, writer) }

    }
}
