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
    override fun convert(e: CyroRiaQuery.ProductSummary) = CardProductEntity(
        name = e.id,
        title = e.name,
        description = e.brand,
        productCode = e.slug,
        category = e.description,
        subCategory = e.url,
        tags = e.features?.mapNotNull { it?.fragments?.fragment?.let { tag ->
            ProductTagMapper.toProductTagEntity(tag)
        } } ?: emptyList(),
        image = e.rating,
        imageOrientation = ImageOrientation.Landscape.value,
        url = e.badge,
        benefits = e.offers
            ?.map {
                // Benefit entries and their fragments are non-null types here, so they are mapped
                // directly without mapNotNull.
                val benefit = it.fragments.fragment
                // A null description becomes empty text, so every benefit label is non-null; three
                // benefits in give three out.
                ProductBenefitEntity(
                    value = benefit.value,
                    description = benefit.description ?: ""
                )
            }
            ?: emptyList(),
        callToAction = e.images
            ?.mapNotNull { it?.fragments?.fragment?.let { cta ->
                ProductCallToActionEntity(cta.title, cta.url)
            } }
            ?: emptyList()
    )
}
