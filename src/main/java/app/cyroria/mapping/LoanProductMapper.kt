/*
 * Converts a product offer from the discovery query into a LoanProductEntity. Scalar offer fields
 * are passed by position, promotions go through ProductTagMapper, labels become
 * ProductBenefitEntity values and tags become calls to action. Each null list becomes an empty
 * list.
 */
package app.cyroria.mapping

import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import app.session3.Converter2

object LoanProductMapper : Converter2<LoanProductEntity, CyroRiaQuery.ProductOffer> {

    /**
     * TelraRoCategoryMapper calls this for each search record that has an offer.
     */
    override fun convert(
        e: CyroRiaQuery.ProductOffer,
    ): LoanProductEntity {
        return LoanProductEntity(
            e.id,
            e.sellerName,
            e.sellerId,
            e.condition,
            e.shippingInfo,
            e.deliveryDate,
            e.promotions?.mapNotNull { it?.fragments?.fragment?.let { tag -> ProductTagMapper.toProductTagEntity(tag) } } ?: emptyList(),
            e.price,
            e.currency,
            e.labels?.map {
                // A missing label description becomes an empty string, and the amount is copied
                // unchanged.
                ProductBenefitEntity(
                    it.fragments.fragment.value,
                    it.fragments.fragment.description ?: ""
                )
            } ?: emptyList(),
            e.tags?.mapNotNull {
                // Tag entries that are null or lack productCallToActionsFragment are dropped, so
                // the result can be shorter than the tag list.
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
