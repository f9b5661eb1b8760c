/*
 * Renders the wealth-needs and market-views sections of the invest home page from their state
 * objects, showing content, nothing or a shimmer placeholder depending on the state. Each click
 * handler first sends an analytics page event through the StandardAnalytics singleton and then
 * passes a link and title to the caller's callback, so the event is sent before the caller acts.
 * Analytics keys, links and titles are fetched from StringLookup by number. Several events also
 * attach WealthStateHolder.segmentCode, read when the click happens.
 */
package com.sc.invest.ui.home

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.item.InvestWealthShimmer
import crypto.StringLookup
import androidx.compose.ui.unit.dp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import invest.ui.ContentRenderer
import app.invest.state.MarketViewsState
import app.invest.state.WealthNeedsState
import unnamed.OperationAnalyticsID
import app.filter.ui.WealthStateHolder

/**
 * Implements ContentRenderer and gets its dependencies from Koin, so it needs a running Koin
 * context.
 */
class InvestPageUIProviderImpl : ContentRenderer, KoinComponent {

    /**
     * The Koin inject delegate is lazy, so this is resolved on first access and not when the
     * object is built.
     */
    private val activityProvider: ActivityProvider by inject()

    @Composable
    override fun ShowPanel(
        openActivity: Boolean,
        wealthNeedsSectionState: WealthNeedsState,
        onClickMarketView: (link: String, title: String) -> Unit
    ) {
        // Success draws the section, Loading draws nothing, and every other state falls through to
        // the shimmer.
        when (wealthNeedsSectionState) {
            is WealthNeedsState.Success -> {
                val wealthNeeds = wealthNeedsSectionState.response
                // Both callbacks are closures over this state object, so they report the data that
                // was current when this composition ran.
                WealthNeedsSection(
                    data = wealthNeeds,
                    onClickView = {
                        StandardAnalytics.getInstance().sendPageWithData(
                            operation = OperationAnalyticsID.WealthNeedsClickViewLibrary.value,
                            LinkedHashMap<String, String>().apply {
                                // The same lookup (23760) is used as an analytics value here and
                                // as the link below, so changing that entry changes both.
                                put(StringLookup.get(23758), WealthStateHolder.segmentCode)
                                put(StringLookup.get(23759), StringLookup.get(23760))
                            }
                        )
                        onClickMarketView(
                            StringLookup.get(23760),
                            StringLookup.get(23761)
                        )
                    },
                    onClickTile = {
                        StandardAnalytics.getInstance().sendPageWithData(
                            operation = OperationAnalyticsID.WealthNeedsClickSectionItem.value,
                            LinkedHashMap<String, String>().apply {
                                put(StringLookup.get(9972), WealthStateHolder.segmentCode)
                                // The clicked item's string is sent both as the analytics value
                                // and as the link passed on, with a fixed looked-up title.
                                put(StringLookup.get(9973), it)
                            }
                        )

                        onClickMarketView(
                            it,
                            StringLookup.get(9974),
                        )
                    }
                )
            }

            is WealthNeedsState.Loading -> {
            }

            else -> {
                // The shimmer receives a modifier 85 dp high and a
                // looked-up string.
                InvestWealthShimmer(
                    Modifier.height(85.dp),
                    StringLookup.get(29713)
                )
            }

        }
    }

    @Composable
    override fun ShowDetailPanel(
        openActivity: Boolean,
        movgSectionState: MarketViewsState,
        onClickMarketView: (link: String, title: String) -> Unit,
        onClickHouseVIew: (link: String, type: String, title: String, description: String, imageUrl: String) -> Unit,
    ) {
        // This uses the same three-way split as the wealth-needs section: content, an empty
        // Loading branch, or a shimmer.
        when (movgSectionState) {
            is MarketViewsState.Success -> {
                val marketViews = movgSectionState.response
                // In the main-item handler, the analytics map comes from mapOf with
                // one key and value, and that value (17399) is also used as the link.
                MarketViewsSection(
                    marketViews, onClickMarketViews = {
                        StandardAnalytics.getInstance().sendPageWithData(
                            operation = OperationAnalyticsID.MVOGMarketCommentary.value,
                            mapOf(
                                StringLookup.get(17398) to
                                StringLookup.get(17399)
                            )
                        )
                        onClickMarketView(
                            StringLookup.get(17399),
                            StringLookup.get(17400)
                        )
                    },
                    onClickHouseView = {
                        val houseView = movgSectionState.response.houseView
                        StandardAnalytics.getInstance().sendPageWithData(
                            operation = OperationAnalyticsID.MVOGHouseView.value,
                            LinkedHashMap<String, String>().apply {
                                // Only callLog is sent here. The house view's fields are read from
                                // the Success state when clicked, and its url is converted with
                                // toString.
                                put(StringLookup.get(6885), WealthStateHolder.segmentCode)
                            }
                        )
                        onClickHouseVIew(
                            houseView.url.toString(),
                            houseView.getType(),
                            houseView.getName(),
                            houseView.getDescription(),
                            houseView.getImage(),
                        )
                    }
                )
            }

            is MarketViewsState.Loading -> {
            }

            else -> {
                // This shimmer differs from the wealth-needs one only in its looked-up string
                // (29717).
                InvestWealthShimmer(
                    Modifier.height(85.dp),
                    StringLookup.get(29717)
                )
            }

        }
    }

    override fun onRetry() {}

}
