/*
 * Handles the close button by navigating back through the view model's navigationActions.
 */
package com.sc.feature_insights.ui.promotions

internal fun PromotionsAndOffersViewModel.crossButtonClick() {
    navigationActions.popBackStack()
}
