/*
 * Handles each distinct page index emitted by the pager flow. It runs three steps in order: a
 * banner-view analytics event for the offer at the emitted page, caching the pager's current page,
 * and an IMPRESSION report for that offer through onOfferBannerClicked. Nothing is tracked or
 * reported when offers is null or empty.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import eqwhbtf.an_2
import kotlinx.coroutines.flow.FlowCollector
import holdings.offers.HoldingsOffersState
import unnamed.OperationAnalyticsID

class OfferPageCollector(
    private val cacheBannerPosition: (Int) -> Unit,
    private val latestPagerState: State<PagerState>,
    private val holdingsOffersState: HoldingsOffersState,
    private val onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(page: Int) {
        // Analytics uses the emitted page, and getOrNull skips tracking when page is beyond the
        // list, for example page 3 with two offers.
        StandardAnalytics.getInstance().also { tracker ->
            holdingsOffersState.offers?.takeIf { it.isNotEmpty() } ?.let { offers ->
                offers.getOrNull(page)?.let { offerEntity ->
                    StandardAnalytics.trackWithDefaults(tracker, page, OperationAnalyticsID.HomeBannerView.value, offerEntity, an_2.a(12550))
                }
            }
        }
        
        // The position is read again from latestPagerState rather than taken from page, so it
        // reflects the pager at the moment this runs.
        cacheBannerPosition(latestPagerState.value.currentPage)
        
        holdingsOffersState.offers?.takeIf { it.isNotEmpty() } ?.let { offers ->
            val currentPage = latestPagerState.value.currentPage
            // The impression is sent with a null CTA because no link was followed;
            // onOfferBannerClicked tells impressions and clicks apart by the OutcomeType.
            val offerEntity = offers.getOrNull(currentPage)
            if (offerEntity != null) {
                onOfferBannerClicked.invoke(offerEntity, null, OutcomeType.IMPRESSION)
            }
        }
    }
}
