/*
 * Turns each promotion count result into badge text on uiState and leaves all other state fields
 * untouched.
 */
package com.sc.feature_insights.ui.myinsights

import app.network.response.ApiResult
import app.network.response.dataOrNull
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PromotionCountCollector(val viewModel: MyInsightsViewModel) :
    FlowCollector<ApiResult<Int>> {
    override suspend fun emit(value: ApiResult<Int>) {
        // A count of -1 leaves the badge empty; counts above the threshold use a capped label.
        val count = value.dataOrNull()?.takeIf { it != -1 }?.let {
            // For example, 42 becomes "42", while 150 is above 99 and uses the looked-up label;
            // when dataOrNull yields null, the badge is cleared.
            if (it > MyInsightsViewModel.PROMO_COUNT_THRESHOLD) StringLookup.lookup(23271) else it.toString()
        }
        viewModel.uiState.update {
            it.copy(promotionBadge = count)
        }
    }
}
