/*
 * Writes a ProductTagRef as its typename string, followed by its one fragment, which
 * CallToActionsFieldsMarshaller writes field by field.
 */
package cyroria

import app.graphql.writers.CallToActionsFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductMediaRefWriter(
    val data: CyroRiaQuery.ProductTagRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename goes first, at FIELDS[0], before the fragment.
        writer.writeString(field = CyroRiaQuery.ProductTagRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = CallToActionsFieldsMarshaller(
            fragment = data.fragments.fragment
        ))
    }
}
