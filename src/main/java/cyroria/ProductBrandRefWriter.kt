/*
 * Writes a ProductMediaRef as its typename string, then hands its one fragment to
 * ProductBenefitFieldsWriter to write that fragment's own fields.
 */
package cyroria

import app.graphql.writers.ProductBenefitFieldsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductBrandRefWriter(
    val data: CyroRiaQuery.ProductMediaRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename goes first, at FIELDS[0], before the fragment content.
        writer.writeString(field = CyroRiaQuery.ProductMediaRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductBenefitFieldsWriter(
            fragment = data.fragments.fragment
        ))
    }
}
