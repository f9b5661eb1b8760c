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
import com.sc.feature_portfolio.apollo.PreLoginBannerOffersQuery
import app.session3.Converter2

object OfferMapper2 : Converter2<OfferEntity, PreLoginBannerOffersQuery.Offer?> {

    /**
     * A null offer yields null. Otherwise an entity is always built, even if every optional part
     * is absent.
     */
    fun toOffer(offer: PreLoginBannerOffersQuery.Offer?): OfferEntity? {
        return offer?.let {
            // The subtitle and link share the same CTA shape, and only the link text is trimmed,
            // so " /home " becomes "/home". For the image, the feedback title is stored as name.
            OfferEntity(
                id = it.id,
                title = it.title,
                description = it.description,
                headline = it.headline?.fragments?.imageSet?.let { img ->
                    ImageSetEntity(
                        small = img.small,
                        medium = img.medium,
                        large = img.large
                    )
                },
                subtitle = it.subtitle?.fragments?.fragment?.let { ctaLink ->
                    CtaLinkEntity(
                        label = ctaLink.label,
                        link = ctaLink.link.trim(),
                        deepLink = ctaLink.deeplink
                    )
                },
                link = it.link?.fragments?.fragment?.let { ctaLink ->
                    CtaLinkEntity(
                        label = ctaLink.label,
                        link = ctaLink.link.trim(),
                        deepLink = ctaLink.deeplink
                    )
                },
                image = it.image?.let { feedback ->
                    CustomerFeedbackEntity(
                        url = feedback.url,
                        name = feedback.title,
                        subtitle = feedback.subtitle,
                        linkUrl = feedback.linkUrl,
                        width = feedback.width,
                        mimeType = feedback.mimeType
                    )
                },
                priority = it.priority,
                tags = it.tags?.map { tag ->
                    tag?.let {
                        // A null tag stays a null entry rather than being dropped, so [tagA, null]
                        // maps to [FieldEntity, null] with the same size. A null tags list gives
                        // null tags.
                        FieldEntity(
                            key = tag.key,
                            value = tag.value
                        )
                    }
                }
            )
        }
    }

}
