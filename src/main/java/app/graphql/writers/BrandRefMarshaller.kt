/*
 * Writes a BrandRef's typename against fields[0], then leaves its brandDetails fragment to
 * QuickActionItem.writeAmountFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import apollo.reader.k_2
import apollo.reader.p_2

class BrandRefMarshaller(private val fragment: ProductSummaryFragment.BrandRef): k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = ProductSummaryFragment.BrandRef.fields
        writer.a(fieldsList[0], fragment.typename)
        // brandDetails fills both fragment arguments of the helper. let only names the value here
        // and makes no null check.
        fragment.fragments.let { QuickActionItem.writeAmountFields(it.brandDetails, it.brandDetails, writer) }

    }
}
