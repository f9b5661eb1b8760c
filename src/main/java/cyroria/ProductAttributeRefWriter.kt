/*
 * Writes a ProductAttributeRef as its typename string, then its single fragment through
 * ProductTagWriter, which writes the fragment's fields.
 */
package cyroria

import app.graphql.writers.ProductTagWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductAttributeRefWriter(
    val data: CyroRiaQuery.ProductAttributeRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename takes FIELDS[0]; the fragment call needs no field index.
        writer.writeString(field = CyroRiaQuery.ProductAttributeRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductTagWriter(
            fragment = data.fragments.fragment
        ))
    }
}
