/*
 * Writes a ProductStockRef as its typename string, then its single fragment through
 * CallToActionsFieldsMarshaller, which writes the fragment's own fields.
 */
package cyroria

import app.graphql.writers.CallToActionsFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductPriceRefWriter(
    val data: CyroRiaQuery.ProductStockRef
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // The typename takes FIELDS[0]; the fragment call needs no field index.
        writer.writeString(field = CyroRiaQuery.ProductStockRef.FIELDS[0], value = data.typename)

        writer.writeFragment(marshaller = CallToActionsFieldsMarshaller(
            fragment = data.fragments.fragment
        ))
    }
}
