/*
 * Converts one product variant from the discovery query into a GenericProductEntity, copying
 * scalar fields by position and turning three optional nested lists into domain lists. Tag
 * fragments go through ProductTagMapper, while price and image fragments are built inline. A null
 * list always becomes an empty list.
 */
package app.cyroria.mapping

import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import app.session3.Converter2

object GenericProductMapper2 : Converter2<GenericProductEntity, CyroRiaQuery.ProductVariant> {

    /**
     * TelraRoCategoryMapper calls this for each search record that has a variant.
     */
    override fun convert(
        e: CyroRiaQuery.ProductVariant,
    ): GenericProductEntity {
        // Arguments are positional, so their order must follow the GenericProductEntity
        // constructor.
        return GenericProductEntity(
            e.id,
            e.sku,
            e.color,
            e.size,
            e.ean,
            e.gtin,
            e.attributes?.mapNotNull { it?.fragments?.fragment?.let { tag -> ProductTagMapper.toProductTagEntity(tag) } } ?: emptyList(),
            e.availability,
            e.stock,
            e.prices?.map { price ->
                ProductBenefitEntity(
                    price.fragments.fragment.value,
                    price.fragments.fragment.description ?: ""
                )
            } ?: emptyList(),
            e.images?.mapNotNull {
                // Example: three image entries, one null and one without callToActionsFields, give
                // a list of one ProductCallToActionEntity.
                it?.fragments?.fragment?.let { data ->
                    ProductCallToActionEntity(
                        data.title,
                        data.url
                    )
                }
            } ?: emptyList()
        )
    }
}
