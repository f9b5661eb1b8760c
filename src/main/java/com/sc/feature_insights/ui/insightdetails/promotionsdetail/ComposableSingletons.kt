package com.sc.feature_insights.ui.insightdetails.promotionsdetail

import androidx.compose.runtime.Composable

/**
 * Holds the shared composable lambda of the promotions and offers detail fragment.
 */
object ComposableSingletons {

    /**
     * Shows the promotions and offers detail screen.
     */
    val detailScreenContent: @Composable () -> Unit = {
        PromotionsAndOffersDetailScreen()
    }
}
