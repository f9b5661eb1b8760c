/*
 * Holds the single composable lambda that renders the promotions screen content.
 */
package com.sc.feature_insights.ui.promotions

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val promotionsScreenContent: @Composable () -> Unit = {
    PromotionsAndOffersScreen()
  }
}
