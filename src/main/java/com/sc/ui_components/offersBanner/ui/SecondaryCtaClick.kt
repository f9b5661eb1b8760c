/*
 * Click handler that reports the offer's secondary CTA through onOfferBannerClicked with no
 * outcome type; offer.secondaryCta must be non-null, or the !! throws.
 */
package com.sc.ui_components.offersBanner.ui

import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType

internal class SecondaryCtaClick(
    private val onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit,
    private val offer: OfferEntity
) : () -> Unit {
    override fun invoke() {
        onOfferBannerClicked.invoke(offer, offer.secondaryCta!!, null)
    }
}
