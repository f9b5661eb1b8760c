/*
 * Sets the state to Loading, then maps each result the use case emits: a SuccessResult becomes
 * Loaded with its data, and anything else becomes Failed.
 */
package com.sc.feature_insights.ui.promotions

import app.network.response.ApiResult
import kotlinx.coroutines.flow.update
import webcontent.state.Failed
import webcontent.state.Loaded
import webcontent.state.Loading

internal suspend fun PromotionsAndOffersViewModel.fetchPromotionsAndOffers() {
    uiState.update { Loading }
    // Every emission overwrites uiState, so the last result wins.
    promotionsUseCase.getPromotionsAndOffers().collect {
        when (it) {
            is ApiResult.SuccessResult -> {
                uiState.update { _ ->
                    Loaded(
                        it.data
                    )
                }
            }

            else -> uiState.update { Failed }
        }
    }
}
