/*
 * Writes an ImageRef's typename against responseFields[0], then leaves its imageDetails fragment
 * to QuickActionItem.writeAmountFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import apollo.reader.k_2
import apollo.reader.p_2

class ImageRefMarshaller(private val fragment: ProductSummaryFragment.ImageRef): k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = ProductSummaryFragment.ImageRef.responseFields
        writer.a(fieldsList[0], fragment.typename)
        // imageDetails fills both fragment arguments of the helper. let only names the value.
        fragment.fragments.let { QuickActionItem.writeAmountFields(it.imageDetails, it.imageDetails, writer) }

    }
}
