/*
 * Writes a ProductShippingRef as its typename string, then hands its single fragment to
 * ProductTagWriter to write that fragment's fields.
 */
package cyroria

import app.graphql.writers.ProductTagWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductQuestionRefWriter(
    val data: CyroRiaQuery.ProductShippingRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename occupies FIELDS[0]; the nested fragment follows it.
        writer.writeString(field = CyroRiaQuery.ProductShippingRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductTagWriter(
            fragment = data.fragments.fragment
        ))
    }
}
