/*
 * Converts an optional pre-login banner offer from the query into an OfferEntity. Scalar fields
 * are copied as they are, while the headline image set, subtitle link, main link, image and tags
 * are rebuilt as model entities. Each nested part comes from an optional fragment chain and
 * becomes null on its own when any step is missing, without affecting the other fields.
 */
package mapper

import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.FieldEntity
import com.sc.core_model.entities.ImageSetEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery as PreLoginBannerOffersQuery
import app.session3.Converter2

object OfferMapper2 : Converter2<OfferEntity?, PreLoginBannerOffersQuery.Offer?> {

    override fun convert(source: PreLoginBannerOffersQuery.Offer?): OfferEntity? = toOffer(source)

    /**
     * A null offer yields null. Otherwise an entity is always built, even if every optional part
     * is absent.
     */
    fun toOffer(offer: PreLoginBannerOffersQuery.Offer?): OfferEntity? {
        return offer?.let {
            // The subtitle and link share the same CTA shape, and only the link text is trimmed,
            // so " /home " becomes "/home". For the image, the feedback title is stored as group.
            OfferEntity(
                id = it.id,
                title = it.title,
                message = it.description,
                images = it.headline?.fragments?.fragment?.let { img ->
                    ImageSetEntity(
                        small = img.small,
                        medium = img.medium,
                        large = img.large
                    )
                },
                primaryCta = it.subtitle?.fragments?.fragment?.let { ctaLink ->
                    CtaLinkEntity(
                        label = ctaLink.label,
                        link = ctaLink.link.trim(),
                        deeplink = ctaLink.deeplink
                    )
                },
                secondaryCta = it.link?.fragments?.fragment?.let { ctaLink ->
                    CtaLinkEntity(
                        label = ctaLink.label,
                        link = ctaLink.link.trim(),
                        deeplink = ctaLink.deeplink
                    )
                },
                feedback = it.image?.let { feedback ->
                    CustomerFeedbackEntity(
                        name = feedback.url,
                        group = feedback.title,
                        interactionId = feedback.subtitle,
                        issue = feedback.linkUrl,
                        rank = feedback.width,
                        placement = feedback.mimeType
                    )
                },
                index = it.priority,
                fields = it.tags?.map { tag ->
                    tag?.let {
                        // A null tag stays a null entry rather than being dropped, so [tagA, null]
                        // maps to [FieldEntity, null] with the same size. A null tags list gives
                        // null tags.
                        FieldEntity(
                            name = tag.key,
                            value = tag.value
                        )
                    }
                }
            )
        }
    }

}
