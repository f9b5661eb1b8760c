/*
 * Writes a product option: its name goes under response field 0, then the option fragment held in
 * its detail is passed to a LocaleFieldsWriter through writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductSectionFragment

class ActivityFragmentWriter(@JvmField val fragment: ProductSectionFragment.ProductOption): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSectionFragment.ProductOption.responseFields[0], fragment.name)
        writer.writeFragment(LocaleFieldsWriter(fragment.detail.optionFragment))
    }
}
