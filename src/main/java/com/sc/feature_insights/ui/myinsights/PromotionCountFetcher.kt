/*
 * Collects the in-progress promotion count from the use case into PromotionCountCollector,
 * suspending until that flow completes.
 */
package com.sc.feature_insights.ui.myinsights

class PromotionCountFetcher(private val viewModel: MyInsightsViewModel) {
    suspend operator fun invoke() {
        viewModel.getInsightsInBoxUseCase.getPromotionsInProgressCount()
            .collect(PromotionCountCollector(viewModel))
    }
}
