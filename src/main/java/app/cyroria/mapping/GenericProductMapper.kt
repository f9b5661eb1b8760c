/*
 * Converts a ProductListEntity into a GenericProductEntity, keeping every benefit and substituting
 * defaults so title, tags, benefits and ctas are never null.
 */
package app.cyroria.mapping

import app.session3.Converter2
import com.sc.feature_cyroria.domain.entities.CtaEntity
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import com.sc.feature_cyroria.domain.entities.ProductTagType
import com.sc.feature_cyroria.domain.entities.TagType

class GenericProductMapper : Converter2<GenericProductEntity, ProductListEntity> {

    /**
     * The title falls back to empty text while displayName keeps the raw, possibly null title; a
     * missing cta becomes one CTA with empty title and url, so ctas always holds exactly one
     * entry.
     */
    override fun convert(e: ProductListEntity) = GenericProductEntity(
        name = e.title ?: "",
        title = e.title,
        description = e.description,
        productCode = e.productCode,
        category = e.productCategory,
        subCategory = e.productSubCategory,
        tags = e.tags?.map {
            // A null tag type counts as None, so each tag maps to High, Medium, Low or None; a
            // null tag list becomes empty.
            ProductTagEntity(
                label = it.label,
                type = when (it.type ?: TagType.None) {
                    TagType.high -> ProductTagType.High
                    TagType.medium -> ProductTagType.Medium
                    TagType.low -> ProductTagType.Low
                    TagType.None -> ProductTagType.None
                }
            )
        } ?: listOf(),
        image = e.productImage,
        url = e.productUrl,
        benefits = e.benefits?.map {
            // Each benefit keeps its value and label unchanged; a null benefits list becomes
            // empty, so two benefits in give two out.
            ProductBenefitEntity(
                value = it.value,
                description = it.description
            )
        } ?: emptyList(),
        callToAction = listOf(e.cta ?: CtaEntity("", "")).map { ProductCallToActionEntity(it.title, it.url) },
        product = e.product,
    )
}
