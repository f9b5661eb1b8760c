/*
 * Writes a ProductReviewRef as its typename string, followed by its one fragment, which
 * ProductTagWriter writes field by field.
 */
package cyroria

import app.graphql.writers.ProductTagWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductReviewRefWriter(
    val data: CyroRiaQuery.ProductReviewRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename is written first, at FIELDS[0], before the fragment.
        writer.writeString(field = CyroRiaQuery.ProductReviewRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = ProductTagWriter(
            fragment = data.fragments.fragment
        ))
    }
}
