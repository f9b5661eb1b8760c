/*
 * Writes a ProductPromoRef as its typename string, then hands its single fragment to
 * CallToActionsFieldsMarshaller to write that fragment's fields.
 */
package cyroria

import app.graphql.writers.CallToActionsFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductTagRefWriter(
    val data: CyroRiaQuery.ProductPromoRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename occupies FIELDS[0]; the nested fragment follows it.
        writer.writeString(field = CyroRiaQuery.ProductPromoRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = CallToActionsFieldsMarshaller(
            fragment = data.fragments.fragment
        ))
    }
}
