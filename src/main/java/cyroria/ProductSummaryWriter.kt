/*
 * Writes a ProductCategoryLink as three string fields and then two nested fragments, category and
 * brand, each handled by its own marshaller; brand is delegated to ProductDetailsWriter.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.ProductBannerMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductSummaryWriter(
    val data: CyroRiaQuery.ProductCategoryLink
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = CyroRiaQuery.ProductCategoryLink.FIELDS[0], value = data.typename)

        writer.writeString(field = CyroRiaQuery.ProductCategoryLink.FIELDS[1], value = data.id)

        writer.writeString(field = CyroRiaQuery.ProductCategoryLink.FIELDS[2], value = data.name)

        // let returns null when category is absent, so no ProductBannerMarshaller is built and
        // null is passed instead; brand below follows the same rule.
        writer.writeFragment(marshaller = data.category?.let { ProductBannerMarshaller(
            productBanner = it
        ) })

        writer.writeFragment(marshaller = data.brand?.let { ProductDetailsWriter(
            data = it
        ) })
    }
}
