/*
 * Writes a ProductLabelRef as its typename string, followed by its one fragment, which is
 * delegated to CallToActionsFieldsMarshaller.
 */
package cyroria

import app.graphql.writers.CallToActionsFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductStockRefWriter(
    val data: CyroRiaQuery.ProductLabelRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename is written first, at FIELDS[0], before the fragment content.
        writer.writeString(field = CyroRiaQuery.ProductLabelRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = CallToActionsFieldsMarshaller(
            fragment = data.fragments.fragment
        ))
    }
}
