/*
 * Writes a CategoryFeatureRef as its typename string, followed by its single fragment, which
 * ProductBenefitFieldsWriter writes field by field.
 */
package cyroria

import app.graphql.writers.ProductBenefitFieldsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductImageRefWriter(
    val data: CyroRiaQuery.CategoryFeatureRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename occupies FIELDS[0]; the fragment call takes no field index.
        writer.writeString(field = CyroRiaQuery.CategoryFeatureRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductBenefitFieldsWriter(
            fragment = data.fragments.fragment
        ))
    }
}
