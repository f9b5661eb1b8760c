/*
 * Marshals a ProductDetails transactions section: the sectionId goes under the first response
 * field, and the transactionsSectionFields fragment is then nested through ReferenceWrapperWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductDetails

class ProductDetailsSummaryWriter(val fragment: ProductDetails.TransactionsSection) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(ProductDetails.TransactionsSection.responseFields[0], fragment.sectionId)
        writer.writeFragment(ReferenceWrapperWriter(fragment.fragments.transactionsSectionFields))
    }
}
