/*
 * Converts a CyroRiaQuery.ProductSummary from the GraphQL response into a
 * CardProductEntity, reading labels, benefits and CTAs through their fragments.
 */
package app.cyroria.mapping

import app.session3.Converter2
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.ImageOrientation
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity

class ApolloCardProductMapper : Converter2<CardProductEntity, CyroRiaQuery.ProductSummary> {

    /**
     * imageOrientation is always the Landscape value, whatever the summary holds; null labels and
     * CTAs, or those lacking their fragment, are skipped, and missing lists become empty.
     */
    override fun map(e: CyroRiaQuery.ProductSummary) = CardProductEntity(
        title = e.title,
        displayName = e.displayName,
        description = e.description,
        productCode = e.productCode,
        productCategory = e.productCategory,
        productSubCategory = e.productSubCategory,
        tags = e.labels?.mapNotNull { it?.fragments?.productTagFields?.let { tag ->
            ProductTagMapper.toProductTagEntity(tag)
        } } ?: emptyList(),
        productImage = e.productImage,
        imageOrientation = ImageOrientation.Landscape.value,
        productUrl = e.productUrl,
        benefits = e.benefits
            ?.map {
                // Benefit entries and their fragments are non-null types here, so they are mapped
                // directly without mapNotNull.
                val benefit = it.fragments.productBenefitFields
                // A null description becomes empty text, so every benefit label is non-null; three
                // benefits in give three out.
                ProductBenefitEntity(
                    value = benefit.value,
                    label = benefit.description ?: ""
                )
            }
            ?: emptyList(),
        ctas = e.ctas
            ?.mapNotNull { it?.fragments?.callToActionsFields?.let { cta ->
                ProductCallToActionEntity(cta.title, cta.url)
            } }
            ?: emptyList()
    )
}
