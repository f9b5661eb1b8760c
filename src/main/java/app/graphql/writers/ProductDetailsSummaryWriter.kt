/*
 * Marshals a ProductDetails transactions section: the sectionId goes under the first response
 * field, and the transactionsSectionFields fragment is then nested through ReferenceWrapperWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsSummaryWriter(val fragment: ProductDetails.TransactionsSection2) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetails.TransactionsSection2.RESPONSE_FIELDS[0], fragment.sectionId)
        writer.writeFragment(ReferenceWrapperWriter(fragment.transactionsSection.transactionsSectionFields))
    }
}
