/*
 * Draws one pager page of the offers banner from offersUiState. Loading shows LoadingBanner,
 * Success shows SuccessBanner with the offer at the page index, and Empty shows DefaultBanner with
 * translated text. Any other state draws nothing. The constructor carries the enclosing layout's
 * scope, banner reference, callbacks and its outer change flags.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.pager.PagerScope
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.ui_components.toolBarLocal
import holdings.offers.HoldingsOffersState
import holdings.offers.OffersUiState
import app.message.TrapezoidOverlay

internal class OfferPageContent(
    private val holdingsOffersState: HoldingsOffersState,
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val offerBanner: ConstrainedLayoutReference,
    private val imageStatus: Boolean,
    private val outerChanged: Int,
    private val outerDirty: Int,
    private val onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit,
    private val getBannerOverlayState: (String?, String?) -> TrapezoidOverlay,
    private val onDismissOptionSelected: (OfferEntity) -> Unit,
    private val pageCount: Int,
    private val wholeBannerViewClickable: Boolean
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    // The page as a composable lambda: it compiles to a function of (PagerScope, page, Composer,
    // changed), which is how invoke runs it with the composer the pager hands over.
    private val page: @Composable PagerScope.(Int) -> Unit = { index ->
        when (val state = holdingsOffersState.offersUiState) {
            is OffersUiState.Loading -> {
                with(constraintLayoutScope) { LoadingBanner(offerBanner, imageStatus) }
            }
            is OffersUiState.Success -> {
                // A null offers list or a null entry draws nothing.
                val offerEntity = holdingsOffersState.offers?.get(index)
                if (offerEntity != null) {
                    // With isOfferFromPega true the banner shows offerEntity.message; otherwise it
                    // shows templateMessage. The overlay gets the raw title and the chosen text
                    // without translation.
                    val message = if (state.isOfferFromPega) offerEntity.message else offerEntity.templateMessage
                    with(constraintLayoutScope) {
                        SuccessBanner(offerEntity, imageStatus, offerBanner, onOfferBannerClicked, state, getBannerOverlayState(offerEntity.title, message), onDismissOptionSelected, pageCount, index, wholeBannerViewClickable)
                    }
                }
            }
            is OffersUiState.Empty -> {
                val offerEntity2 = holdingsOffersState.offers?.get(index)
                if (offerEntity2 != null) {
                    // Translations come from the toolBarLocal composition local, and a null title
                    // stays null.
                    val translations = toolBarLocal.current
                    val translatedTitle = offerEntity2.title?.let { translations.translate(it, null) }
                    val translatedTemplate = offerEntity2.templateMessage?.let { translations.translate(it, null) }
                    // Unlike the Success branch, the overlay here is built from the translated
                    // title and template.
                    with(constraintLayoutScope) {
                        DefaultBanner(offerEntity2, offerBanner, getBannerOverlayState(translatedTitle, translatedTemplate), onOfferBannerClicked)
                    }
                }
            }
            else -> {
                // Other states draw nothing.
            }
        }
    }

    /**
     * Called by the pager once per visible page; index selects the offer, and dirty holds the
     * caller's change flags for the arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        pagerState: PagerScope,
        index: Int,
        composer: Composer,
        dirty: Int
    ) {
        (page as (PagerScope, Int, Composer, Int) -> Unit)(pagerState, index, composer, dirty)
    }
}
