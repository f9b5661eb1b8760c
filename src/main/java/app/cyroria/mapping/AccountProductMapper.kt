/*
 * Converts a ProductListEntity into an AccountProductEntity, substituting defaults so the result's
 * title, tag list and CTA list are never null.
 */
package app.cyroria.mapping

import app.session3.Converter2
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CtaEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_cyroria.domain.entities.ProductInterestEntity
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import com.sc.feature_cyroria.domain.entities.ProductTagType
import com.sc.feature_cyroria.domain.entities.TagType

class AccountProductMapper : Converter2<AccountProductEntity, ProductListEntity> {

    /**
     * The title falls back to empty text while displayName keeps the raw, possibly null title;
     * only the first benefit becomes productInterest, and a missing cta becomes one CTA with empty
     * title and url, so ctas always holds exactly one entry.
     */
    override fun convert(e: ProductListEntity) = AccountProductEntity(
        name = e.title ?: "",
        title = e.title,
        description = e.description,
        productCode = e.productCode,
        category = e.productCategory,
        subCategory = e.productSubCategory,
        tags = e.tags?.map {
            // A null tag type counts as None, so each tag maps to one of four ProductTagType
            // values; a null tag list yields an empty list.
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
        interest = e.benefits?.firstOrNull()?.let { ProductInterestEntity(it.description, it.value.orEmpty()) },
        callToAction = listOf(e.cta ?: CtaEntity("", "")).map { ProductCallToActionEntity(it.title, it.url) },
        product = e.product,
    )
}
