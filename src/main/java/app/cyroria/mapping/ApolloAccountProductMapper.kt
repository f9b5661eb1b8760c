/*
 * Converts a CyroRiaQuery.ProductListing from the GraphQL response into an
 * AccountProductEntity, reading tags, price and CTAs through their fragments.
 */
package app.cyroria.mapping

import app.session3.Converter2
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_cyroria.domain.entities.ProductInterestEntity

class ApolloAccountProductMapper : Converter2<AccountProductEntity, CyroRiaQuery.ProductListing> {

    /**
     * mapNotNull drops null labels and CTAs and those without their fragment, and a missing list
     * becomes empty; for example three labels with one null give two tags, each built by
     * ProductTagMapper.
     */
    override fun convert(e: CyroRiaQuery.ProductListing) = AccountProductEntity(
        name = e.productId,
        title = e.title,
        description = e.subtitle,
        productCode = e.description,
        category = e.brand,
        subCategory = e.sku,
        
        tags = e.categories?.mapNotNull { it?.fragments?.fragment?.let { tag ->
            ProductTagMapper.toProductTagEntity(tag)
        } } ?: emptyList(),
        
        image = e.url,
        url = e.imageUrl,
        
        interest = e.price?.fragments?.fragment?.let {
            // productInterest stays null unless both price and its productInterestFields fragment
            // are present.
            ProductInterestEntity(it.label, it.value)
        },
        callToAction = e.variants?.mapNotNull { it?.fragments?.fragment?.let { cta ->
            ProductCallToActionEntity(cta.title, cta.url)
        } } ?: emptyList(),
    )
}
