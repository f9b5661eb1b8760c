/*
 * Writes a ProductImageRef as its typename string, followed by its one fragment, which
 * ProductInterestFieldsWriter writes field by field.
 */
package cyroria

import app.graphql.writers.ProductInterestFieldsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductRatingRefWriter(
    val data: CyroRiaQuery.ProductImageRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename occupies FIELDS[0] and is written before the nested fragment.
        writer.writeString(field = CyroRiaQuery.ProductImageRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductInterestFieldsWriter(
            fragment = data.fragments.fragment
        ))
    }
}
