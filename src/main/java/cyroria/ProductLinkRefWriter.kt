/*
 * Writes a ProductDetailsRef as its typename string, then passes its single fragment to
 * ProductTagWriter to write that fragment's fields.
 */
package cyroria

import app.graphql.writers.ProductTagWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductLinkRefWriter(
    val data: CyroRiaQuery.ProductDetailsRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename takes FIELDS[0]; the fragment follows without a field index.
        writer.writeString(field = CyroRiaQuery.ProductDetailsRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductTagWriter(
            fragment = data.fragments.fragment
        ))
    }
}
