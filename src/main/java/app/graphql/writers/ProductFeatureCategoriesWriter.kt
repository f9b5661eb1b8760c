/*
 * Writes a product feature: its name goes under field 0, then the productFeature fragment goes
 * through FourStringFieldsWriter, which writes that fragment's four strings in order.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductFeatureCategories
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductFeatureCategoriesWriter(@JvmField val fragment: ProductFeatureCategories.Feature2): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductFeatureCategories.Feature2.fields[0], fragment.name)
        writer.writeFragment(FourStringFieldsWriter(fragment.fragments.productFeature))
    }
}
