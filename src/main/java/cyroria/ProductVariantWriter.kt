/*
 * Writes a ProductSpec as three string fields, typename, key and value, each at the FIELDS
 * position of the same index.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductVariantWriter(
    val data: CyroRiaQuery.ProductSpec
) : ResponseFieldMarshaller {

    /**
     * The writes run through FIELDS 0 to 2 in order, so a field added to FIELDS needs a matching
     * write here.
     */
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = CyroRiaQuery.ProductSpec.FIELDS[0], value = data.typename)

        writer.writeString(field = CyroRiaQuery.ProductSpec.FIELDS[1], value = data.key)

        writer.writeString(field = CyroRiaQuery.ProductSpec.FIELDS[2], value = data.value)
    }
}
