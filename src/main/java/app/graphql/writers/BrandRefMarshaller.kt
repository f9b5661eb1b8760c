/*
 * Writes a BrandRef's typename against fields[0], then leaves its brandDetails fragment to
 * QuickActionItem.writeAmountFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BrandRefMarshaller(private val fragment: ProductSummaryFragment.BrandRef): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = ProductSummaryFragment.BrandRef.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.typename)
        // brandDetails fills both fragment arguments of the helper. let only names the value here
        // and makes no null check.
        fragment.fragments.let { QuickActionItem.writeAmountFields(it.brandDetails, it.brandDetails, writer) }

    }
}
