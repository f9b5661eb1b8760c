/*
 * Picks which offer banners the holdings screen shows and passes them to the view model with a
 * state. Live offers from the API result come first, after dropping any offer whose texts have
 * unpaired span markers. The offers in the supplied entity come next. If neither has offers, a
 * single built-in banner is used.
 */
package com.sc.feature_portfolio.holdings

import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.ImageSetEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.offersBanner.utils.containsSpanMarker
import com.sc.ui_components.offersBanner.utils.isSpanCountPair
import crypto.StringLookup
import holdings.offers.OffersUiState

internal class BaseHoldingsDataHandler(private val viewModel: HoldingsBaseViewModel) {

    operator fun invoke(result: ApiResult<OffersEntity>, entity: OffersEntity) {
        // Only a result whose data holds a non-empty offer list takes this path. A failed result,
        // a null list or an empty list falls through to the supplied entity.
        if (!result.dataOrNull()?.offers.isNullOrEmpty()) {
            // Drop offers whose texts carry span markers that are not valid span pairs
            val eligibleOffers = result.dataOrNull()?.offers?.filterNot { offerEntity ->
                val fields = listOf(
                    offerEntity?.title,
                    offerEntity?.message,
                    offerEntity?.secondaryCta?.label
                )
                // One bad text among title, message and secondary CTA label is enough to drop the
                // offer. If every offer is dropped, an empty list is still sent with
                // Success(true).
                fields.any { text ->
                    containsSpanMarker(text) && !isSpanCountPair(text)
                }
            }?.toList()

            viewModel.updateOffersState(
                eligibleOffers?.filterNotNull()?.let { ArrayList(it) },
                OffersUiState.Success(true)
            )
        } else {
            // Fallback offers are sent with Success(false), so the view model can tell them apart
            // from live ones.
            if (!entity.offers.isNullOrEmpty()) {
                viewModel.updateOffersState(
                    entity.offers?.filterNotNull()?.let { ArrayList(it) },
                    OffersUiState.Success(false)
                )
            } else {
                // The icon id, as a string, fills all three image slots of the placeholder banner.
                val icon = ProtonIcons.IcBanner
                val backgroundImage = ImageSetEntity(
                    icon.id.toString(),
                    icon.id.toString(),
                    icon.id.toString(),
                )
                // Both CTA links of the placeholder share this one link text.
                val ctaLink = StringLookup.get(39612)
                val offerBannersList =
                    listOf(
                        OfferEntity(
                            StringLookup.get(39613),
                            StringLookup.get(39614),
                            StringLookup.get(39615),
                            backgroundImage,
                            CtaLinkEntity(null, null, ctaLink),
                            CtaLinkEntity(null, null, ctaLink),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            StringLookup.get(39616),
                        ),
                    )
                // The Empty state says that neither source had offers, even though one banner is
                // still shown.
                viewModel.updateOffersState(ArrayList(offerBannersList), OffersUiState.Empty)
            }
        }
    }
}
