/*
 * Click handler for an offer's secondary call to action. It first sends a tracking event with the
 * offer and its position, then passes the offer and its secondary CTA to the banner click callback
 * with a CLICKED outcome.
 */
package com.sc.ui_components.offersBanner.ui

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.OperationAnalyticsID

internal class SecondaryCtaClickAction(
    private val analytics: StandardAnalytics,
    private val currentOffset: Int,
    private val offer: OfferEntity,
    private val onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        analytics.trackSecondaryCta(
            offer,
            currentOffset,
            OperationAnalyticsID.HomeBannerCTA.value,
        )
        // The tracking call runs first, so the event is sent before the callback does any work.
        // secondaryCta is passed as it is and may be null, which the callback's nullable parameter
        // allows.
        onOfferBannerClicked.invoke(
            offer,
            offer.secondaryCta,
            OutcomeType.CLICKED,
        )
    }
}
