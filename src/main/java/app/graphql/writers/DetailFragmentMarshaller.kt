/*
 * Writes a PriceInfo value as its typename under index 0 of PriceInfo.FIELDS, then hands the
 * amountFragment it carries to writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductDetailFields

class DetailFragmentMarshaller(val fragment: ProductDetailFields.PriceInfo) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailFields.PriceInfo.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.amountFragment.marshaller())
    }
}
