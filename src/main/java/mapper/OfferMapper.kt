/*
 * Turns one customer-offer query result into an OfferEntity, or null when there is no offer.
 * Nested brand, merchant and seller fragments and the discount are each read through safe calls,
 * so a missing part leaves only that field null and the rest of the offer is still built. convert
 * and toEntity give the same result, since convert only forwards to toEntity.
 */
package mapper

import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.FieldEntity
import com.sc.core_model.entities.ImageSetEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import mapping.Converter

object OfferMapper: Converter<OfferEntity?, GetCustomerOffersQuery.Offer?> {

    override fun convert(input: GetCustomerOffersQuery.Offer?): OfferEntity? = toEntity(offer = input)

    fun toEntity(offer: GetCustomerOffersQuery.Offer?): OfferEntity? {
        // A null offer yields null, not an entity with empty fields, so callers must handle a null
        // result.
        if (offer == null) return null
        // Each fragment chain stops at the first null, so an offer without a brand, merchant or
        // seller gives a null for that field.
        val brandFragment = offer.brand?.fragments?.fragment
        val merchantFragment = offer.merchant?.fragments?.fragment
        val sellerFragment = offer.seller?.fragments?.fragment
        val discount = offer.discount
        return OfferEntity(
            id = offer.id,
            title = offer.subtitle,
            message = offer.imageUrl,

            images = brandFragment?.let { brand ->
                brand.run {
                    ImageSetEntity(
                        small = small,
                        medium = medium,
                        large = large
                    )
                }
            },

            primaryCta = merchantFragment?.run {
                CtaLinkEntity(
                    label = label,
                    link = link.trim(),
                    deeplink = deeplink
                )
            },

            secondaryCta = sellerFragment?.run {
                // The seller link is trimmed in the same way as the merchant link.
                CtaLinkEntity(
                    label = label,
                    link = link.trim(),
                    deeplink = deeplink
                )
            },

            feedback = discount?.run {
                // The discount is copied field by field into a CustomerFeedbackEntity, and a null
                // discount stays null.
                CustomerFeedbackEntity(
                    name = currency,
                    group = formatted,
                    interactionId = description,
                    issue = symbol,
                    rank = decimals,
                    placement = display
                )
            },

            index = offer.quantity,
            // Missing labels stay as null entries
            fields = offer.labels?.map { label ->
                label?.let {
                    // A null labels list stays null rather than empty; the label's value becomes
                    // the FieldEntity name.
                    FieldEntity(
                        name = it.value,
                        value = it.text
                    )
                }
            }
        )
    }
}
