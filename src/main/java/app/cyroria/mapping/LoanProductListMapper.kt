/*
 * Turns a ProductListEntity from the category listing into a LoanProductEntity. Tags are
 * translated through a local TagType-to-ProductTagType table, benefits are copied as value and
 * label pairs, and the single optional call to action is wrapped in a one-element list.
 * ProductCategoryUdpMapper calls this for every product whose category matches the loan value.
 */
package app.cyroria.mapping

import com.sc.feature_cyroria.domain.entities.CtaEntity
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import com.sc.feature_cyroria.domain.entities.ProductTagType
import com.sc.feature_cyroria.domain.entities.TagType
import app.session3.Converter2

object LoanProductListMapper : Converter2<LoanProductEntity, ProductListEntity> {

    override fun convert(source: ProductListEntity) = toLoanProductEntity(source)

    fun toLoanProductEntity(
        e: ProductListEntity
    ): LoanProductEntity {
        // The title fills two slots: the first gets an empty string when the title is null, and
        // the second keeps the null.
        return LoanProductEntity(
            e.title ?: "",
            e.title,
            e.description,
            e.productCode,
            e.productCategory,
            e.productSubCategory,
            e.tags?.map {
                // A tag with a null type is read as TagType.None, so it becomes
                // ProductTagType.None; a tag of type medium becomes ProductTagType.Medium.
                ProductTagEntity(
                    it.label, when (it.type ?: TagType.None) {
                        TagType.high -> ProductTagType.High
                        TagType.medium -> ProductTagType.Medium
                        TagType.low -> ProductTagType.Low
                        TagType.None -> ProductTagType.None
                    }
                )
            } ?: emptyList(),
            e.productImage,
            e.productUrl,
            e.benefits?.map {
                // A null benefits list becomes empty, while the call-to-action list below always
                // has exactly one element.
                ProductBenefitEntity(
                    it.value,
                    it.description
                )
            } ?: emptyList(),
            // A missing call to action is replaced by an empty one
            arrayListOf(
                (e.cta ?: CtaEntity("", "")).let { cta ->
                    ProductCallToActionEntity(
                        cta.title,
                        cta.url
                    )
                },
            ),
            e.product
        )
    }
}
