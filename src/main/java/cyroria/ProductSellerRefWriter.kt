/*
 * Writes a ProductRatingRef as its typename string, then passes its single fragment to
 * ProductBenefitFieldsWriter, which writes the fragment's own fields.
 */
package cyroria

import app.graphql.writers.ProductBenefitFieldsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductSellerRefWriter(
    val data: CyroRiaQuery.ProductRatingRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename is written first, at FIELDS[0], before the nested fragment.
        writer.writeString(field = CyroRiaQuery.ProductRatingRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductBenefitFieldsWriter(
            fragment = data.fragments.fragment
        ))
    }
}
