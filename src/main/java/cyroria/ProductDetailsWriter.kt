/*
 * Writes a ProductBrand back to a response writer as five string fields: typename, id, name, logo
 * URL and website URL.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsWriter(
    val data: CyroRiaQuery.ProductBrand
) : ResponseFieldMarshaller {

    /**
     * Each value goes to the FIELDS entry at the same index, so the writes must follow the order
     * FIELDS declares, with index 0 always carrying the typename.
     */
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = CyroRiaQuery.ProductBrand.FIELDS[0], value = data.typename)

        writer.writeString(field = CyroRiaQuery.ProductBrand.FIELDS[1], value = data.id)

        writer.writeString(field = CyroRiaQuery.ProductBrand.FIELDS[2], value = data.name)

        writer.writeString(field = CyroRiaQuery.ProductBrand.FIELDS[3], value = data.logoUrl)

        writer.writeString(field = CyroRiaQuery.ProductBrand.FIELDS[4], value = data.websiteUrl)
    }
}
