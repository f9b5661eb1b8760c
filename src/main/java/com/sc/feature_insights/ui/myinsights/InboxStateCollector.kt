/*
 * Routes each ApiResult emitted while one inbox box is fetched into the view model's uiState.
 */
package com.sc.feature_insights.ui.myinsights

import app.network.response.ApiResult
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import insightsui.InboxMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class InboxStateCollector(
    val viewModel: MyInsightsViewModel,
    val ibe: InsightsBoxEnum
) :
    FlowCollector<ApiResult<String>> {
    override suspend fun emit(value: ApiResult<String>) {
        when (value) {
            is ApiResult.LoadingResult -> {
                // Reuses setLoading, so the flags reset the same way as at fetch start.
                viewModel.setLoading()
            }
            is ApiResult.SuccessResult -> {
                viewModel.uiState.update {
                    it.copy(
                        message = InboxMessage(value.data, ibe),
                        isLoading = false,
                        isError = false,
                        showToast = false
                    )
                }
            }
            else -> {
                // Any result other than loading or success counts as an error: the message keeps
                // only the box, and hasPromotions is taken from promotionCount, so 3 gives true
                // and 0 gives false.
                viewModel.uiState.update {
                    it.copy(
                        message = InboxMessage(insightsBox = ibe),
                        isLoading = false,
                        isError = true,
                        showToast = false,
                        hasPromotions = viewModel.promotionCount > 0
                    )
                }
                // Runs after the update so the toast is raised on top of the error state; it does
                // nothing when the fetch's flag was false.
                viewModel.scheduleToastHide()
            }
        }
    }
}
