/*
 * Writes a product feature: its name goes under field 0, then the productFeature fragment goes
 * through FourStringFieldsWriter, which writes that fragment's four strings in order.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductFeatureCategories

class ProductFeatureCategoriesWriter(@JvmField val fragment: ProductFeatureCategories.Feature2): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductFeatureCategories.Feature2.fields[0], fragment.name)
        writer.writeFragment(FourStringFieldsWriter(fragment.fragments.productFeature))
    }
}
