/*
 * Writes a ProductSellerRef as its typename string, followed by its one fragment, which is
 * delegated to ProductTagWriter.
 */
package cyroria

import app.graphql.writers.ProductTagWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductAnswerRefWriter(
    val data: CyroRiaQuery.ProductSellerRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename goes first, at FIELDS[0], before the fragment content.
        writer.writeString(field = CyroRiaQuery.ProductSellerRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductTagWriter(
            fragment = data.fragments.fragment
        ))
    }
}
