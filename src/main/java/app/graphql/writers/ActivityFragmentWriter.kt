/*
 * Writes a product option: its name goes under response field 0, then the option fragment held in
 * its detail is passed to a LocaleFieldsWriter through writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSectionFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ActivityFragmentWriter(@JvmField val fragment: ProductSectionFragment.ProductOption): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSectionFragment.ProductOption.responseFields[0], fragment.name)
        writer.writeFragment(LocaleFieldsWriter(fragment.detail.optionFragment))
    }
}
