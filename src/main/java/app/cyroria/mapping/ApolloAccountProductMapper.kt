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
    override fun map(e: CyroRiaQuery.ProductListing) = AccountProductEntity(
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
        productUrl = e.productUrl,
        
        productInterest = e.price?.fragments?.productInterestFields?.let {
            // productInterest stays null unless both price and its productInterestFields fragment
            // are present.
            ProductInterestEntity(it.label, it.value)
        },
        ctas = e.ctas?.mapNotNull { it?.fragments?.callToActionsFields?.let { cta ->
            ProductCallToActionEntity(cta.title, cta.url)
        } } ?: emptyList(),
    )
}
