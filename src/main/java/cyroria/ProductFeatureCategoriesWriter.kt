/*
 * Writes a ProductCategoriesRef as its typename string, then its single fragment through
 * ProductFeatureCategoriesMarshaller, so the category fields are written by that marshaller rather
 * than here.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ProductFeatureCategoriesMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductFeatureCategoriesWriter(
    val data: CyroRiaQuery.ProductCategoriesRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename is written at FIELDS[0]; the fragment call takes no field index.
        writer.writeString(field = CyroRiaQuery.ProductCategoriesRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductFeatureCategoriesMarshaller(
            categories = data.fragments.fragment
        ))
    }
}
