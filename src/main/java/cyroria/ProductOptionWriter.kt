/*
 * Writes a ProductOption as two string fields, typename and id.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductOptionWriter(
    val data: CyroRiaQuery.ProductCategoryParent
) : ResponseFieldMarshaller {

    /**
     * Values go to FIELDS indices 0 and 1 in order, so the indices must match the FIELDS
     * declaration.
     */
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = CyroRiaQuery.ProductCategoryParent.FIELDS[0], value = data.typename)

        writer.writeString(field = CyroRiaQuery.ProductCategoryParent.FIELDS[1], value = data.name)
    }
}
