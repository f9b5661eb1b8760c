/*
 * Writes a ProductPriceInfo as five string fields: typename, currency, amount, formatted text and
 * discount.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductCollectionWriter(
    val data: CyroRiaQuery.ProductPriceInfo
) : ResponseFieldMarshaller {

    /**
     * Every value, amount and discount included, is written with writeString, and each one goes to
     * the FIELDS entry at the same index, 0 through 4.
     */
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = CyroRiaQuery.ProductPriceInfo.FIELDS[0], value = data.typename)

        writer.writeString(field = CyroRiaQuery.ProductPriceInfo.FIELDS[1], value = data.currency)

        writer.writeString(field = CyroRiaQuery.ProductPriceInfo.FIELDS[2], value = data.amount)

        writer.writeString(field = CyroRiaQuery.ProductPriceInfo.FIELDS[3], value = data.formatted)

        writer.writeString(field = CyroRiaQuery.ProductPriceInfo.FIELDS[4], value = data.discount)
    }
}
