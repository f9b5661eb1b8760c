/*
 * Assembles a TelraRoCategoryEntity from one product search result and hands parts of it to
 * the other mappers. Category brands become banners. Each search record goes to the account, card,
 * loan or generic mapper depending on whether it has a listing, summary, offer or variant. Prices
 * become sub-category entries, and features go through ProductFeatureCategoryMapper. Each optional
 * list falls back to an empty list, and the image URL falls back to an empty string.
 */
package app.cyroria.mapping

import com.sc.feature_cyroria.domain.entities.CategoryBannerEntity
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.feature_cyroria.domain.entities.ProductSubCategoryEntity
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import app.session3.Converter2

object TelraRoCategoryMapper : Converter2<TelraRoCategoryEntity, CyroRiaQuery.ProductSearchResult> {

    override fun convert(
        p: CyroRiaQuery.ProductSearchResult
    ): TelraRoCategoryEntity {
        // Each record part is converted in its own pass. A record that has both a listing and an
        // offer therefore adds an account product and a loan product.
        return TelraRoCategoryEntity(
            p.id,
            p.name,
            p.slug,
            p.description,
            p.categories?.mapNotNull { it.brand }?.map {
                // Categories without a brand are skipped before mapping, so there is one banner
                // for each category that has a brand.
                CategoryBannerEntity(
                    it.id,
                    it.name,
                    it.logoUrl,
                    it.websiteUrl
                )
            } ?: emptyList(),
            p.imageUrl ?: "",
            // Account, card, loan and generic products, in that order
            p.records?.mapNotNull { it.listing }
                ?.map { ApolloAccountProductMapper().convert(it) }.orEmpty() +
                    p.records?.mapNotNull { it.summary }
                        ?.map { ApolloCardProductMapper().convert(it) }.orEmpty() +
                    p.records?.mapNotNull { it.offer }
                        ?.map { LoanProductMapper.convert(it) }.orEmpty() +
                    p.records?.mapNotNull { it.variant }
                        ?.map { GenericProductMapper2.convert(it) }.orEmpty(),
            p.prices?.map {
                // Each price's currency, amount, formatted text and discount are copied in that
                // order.
                ProductSubCategoryEntity(
                    it.currency,
                    it.amount,
                    it.formatted,
                    it.discount
                )
            } ?: emptyList(),
            p.features?.map { feature ->
                ProductFeatureCategoryMapper.convert(feature)
            } ?: emptyList(),
            )
    }
}
