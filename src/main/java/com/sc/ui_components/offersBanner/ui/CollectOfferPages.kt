/*
 * Watches the pager's current page and feeds each change to OfferPageCollector, which does the
 * analytics, position caching and impression reporting. The call suspends for as long as the
 * collection runs, so it belongs in a coroutine tied to the banner's lifetime.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import com.sc.core_logger.Logger
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import eqwhbtf.an_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import holdings.offers.HoldingsOffersState

internal suspend fun collectOfferPages(
    latestPagerState: State<PagerState>,
    cacheBannerPosition: (Int) -> Unit,
    holdingsOffersState: HoldingsOffersState,
    onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit
) {
    try {
        // distinctUntilChanged drops repeated reads of the same page, so settling on page 2 emits
        // once even if the snapshot is read again.
        snapshotFlow(CurrentPageProvider(latestPagerState)).distinctUntilChanged().collect(OfferPageCollector(cacheBannerPosition, latestPagerState, holdingsOffersState, onOfferBannerClicked))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other Exception from the flow or the collector's callbacks is logged with the message
        // appended and is not rethrown.
        val message = e.message
        Logger.error(an_2.a(1852) + message)
    }
}
