/*
 * Draws one pager page of the offers banner from offersUiState. Loading shows LoadingBanner,
 * Success shows SuccessBanner with the offer at the page index, and Empty shows DefaultBanner with
 * translated text. Any other state draws nothing. The constructor carries the enclosing layout's
 * scope, banner reference, callbacks and its outer change flags, and those flags are passed on to
 * the child banners.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.pager.PagerScope
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.ui_components.ToolBarLocals
import holdings.offers.HoldingsOffersState
import holdings.offers.OffersUiState
import app.message.TrapezoidOverlay
import app.translation.Translations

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
    /**
     * Called by the pager once per visible page; index selects the offer, and dirty holds the
     * caller's change flags for the arguments.
     */
    override fun invoke(
        pagerState: PagerScope,
        index: Int,
        composer: Composer,
        dirty: Int
    ) {
        var i = dirty
        // When the caller has not filled in the flags for index, composer.changed(index) supplies
        // them, so the skip test below has something to compare.
        if ((dirty and 112) == 0) {
            i = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip recomposition when the page index is unchanged and the composer allows skipping
        if ((i and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (val state = holdingsOffersState.offersUiState) {
                is OffersUiState.Loading -> {
                    // Every branch opens its own replaceable group with a distinct key, so
                    // switching state replaces the previous branch's content instead of reusing
                    // its slots.
                    composer.startReplaceableGroup(1383334482)
                    LoadingBanner(constraintLayoutScope, offerBanner, imageStatus, composer, ((outerChanged and 14) or 8) or (outerDirty and 896))
                    composer.endReplaceableGroup()
                }
                is OffersUiState.Success -> {
                    composer.startReplaceableGroup(1383334627)
                    // A null offers list or a null entry draws nothing, but the group is still
                    // closed below.
                    val offerEntity = holdingsOffersState.offers?.get(index)
                    if (offerEntity != null) {
                        val successState = state as OffersUiState.Success
                        // With isOfferFromPega true the banner shows offerEntity.message;
                        // otherwise it shows templateMessage. The overlay gets the raw title and
                        // the chosen text without translation.
                        val message = if (successState.isOfferFromPega) offerEntity.message else offerEntity.templateMessage
                        SuccessBanner(constraintLayoutScope, offerEntity, imageStatus, offerBanner, onOfferBannerClicked, state, getBannerOverlayState(offerEntity.title, message), onDismissOptionSelected, pageCount, index, wholeBannerViewClickable, composer, (outerChanged and 14) or 72 or (outerDirty and 896) or ((outerDirty shr 3) and 57344) or ((outerDirty shl 3) and 29360128) or ((i shl 24) and 1879048192), (outerDirty shr 24) and 14, 0)
                    }
                    composer.endReplaceableGroup()
                }
                is OffersUiState.Empty -> {
                    composer.startReplaceableGroup(1383335817)
                    val offerEntity2 = holdingsOffersState.offers?.get(index)
                    if (offerEntity2 != null) {
                        val title = offerEntity2.title
                        // The group is started and ended whether or not title is null, so the
                        // group structure is the same in both cases; only consume is skipped.
                        composer.startReplaceableGroup(1383336180)
                        // Translations come from the composition local returned by
                        // ToolBarLocals.getToolBarLocal(), and a null title stays null.
                        val translatedTitle = title?.let { (composer.consume(ToolBarLocals.getToolBarLocal()) as Translations).translate(it, null) }
                        composer.endReplaceableGroup()
                        val template = offerEntity2.templateMessage
                        composer.startReplaceableGroup(1383336282)
                        val translatedTemplate = template?.let { (composer.consume(ToolBarLocals.getToolBarLocal()) as Translations).translate(it, null) }
                        composer.endReplaceableGroup()
                        // Unlike the Success branch, the overlay here is built from the translated
                        // title and template.
                        DefaultBanner(constraintLayoutScope, offerEntity2, offerBanner, getBannerOverlayState(translatedTitle, translatedTemplate), onOfferBannerClicked, composer, ((outerChanged and 14) or 72) or ((outerDirty shr 3) and 57344))
                    }
                    composer.endReplaceableGroup()
                }
                else -> {
                    // An empty group keeps the group structure the same for states that draw
                    // nothing.
                    composer.startReplaceableGroup(1383336544)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
