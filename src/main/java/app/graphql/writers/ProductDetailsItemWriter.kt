/*
 * Marshals a ProductDetails secondary quick link by writing its linkId under the first response
 * field, then nesting the quickLinkFields fragment through AccountFragmentWriter2 on the same
 * writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductDetails

class ProductDetailsItemWriter(val fragment: ProductDetails.SecondaryQuickLink) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(ProductDetails.SecondaryQuickLink.responseFields[0], fragment.linkId)
        writer.writeFragment(AccountFragmentWriter2(fragment.fragments.quickLinkFields))
    }
}
