/*
 * Loads the personalized insight on the view model's scope and writes the outcome to the insight
 * state flow. Only a successful call whose payload is a success outcome becomes the loaded state.
 * Other payloads and error results reset the flow to initial, a loading result sets it to empty,
 * and any other result kind leaves it unchanged.
 */
package com.sc.feature_invest.ui.invest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.network.response.Outcome
import app.state3.ResponseState

fun InvestViewModel.getPersonalizedInsight() {
    viewModelScope.launch {
        val repository = personalizedInsightRepository
        // A disabled insight resolves to an error result without calling the repository
        val result = if (personalizedInsightEnabled.not()) ApiResult.ErrorResult(Exception()) else repository.investRepo.getFxPlans()
        // Error results, including the one produced when the feature is off, map to the initial
        // state rather than to an error state.
        when (result) {
            is ApiResult.SuccessResult -> {
                when (val data = result.data) {
                    is Outcome.Success -> {
                        _personalizedInsightState.value = ResponseState.ResponseLoaded(data.data)
                    }

                    else -> _personalizedInsightState.value =
                        ResponseState.ResponseInitial
                }
            }

            is ApiResult.ErrorResult -> {
                _personalizedInsightState.value =
                    ResponseState.ResponseInitial
            }

            is ApiResult.LoadingResult ->
                _personalizedInsightState.value =
                    ResponseState.ResponseEmpty

            else -> Unit
        }
    }
}
