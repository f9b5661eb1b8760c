/*
 * Writes a ProductDetailFields.ImageInfo as its typename under FIELDS[0], then passes the wrapped
 * amountFragment to writeFragment through its own marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductDetailFields

class BasicInfoMarshaller(val fragment: ProductDetailFields.ImageInfo) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailFields.ImageInfo.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.amountFragment.marshaller())
    }
}
