/*
 * Loads suggested-for-you customer offers in the view model scope and publishes the result through
 * two LiveData fields: the offer list and a LOADING, ERROR or SUCCESS state. Nothing loads until
 * getCustomerOffers is called, and each call launches a separate coroutine.
 */
package com.sc.feature_portfolio.ui.suggestedForYou

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.use_cases.CustomerOffersUseCase
import kotlinx.coroutines.launch

class SuggestedForYouViewModel(
    private val customerOffersUseCase : CustomerOffersUseCase
) : ViewModel() {
    /**
     * Holds a mutable copy of the offers, or null when the result carried no data.
     */
    val offersLiveData = MutableLiveData<List<OfferEntity?>?>()
    val state = MutableLiveData<SuggestedForYouState>()


    fun getCustomerOffers() {
        viewModelScope.launch {
            // The result is dispatched on its ApiResult subtype, and PartialResult posts nothing,
            // so state keeps its previous value.
            when (val apiResult = customerOffersUseCase.getHoldingsTabSuggestedForYouCustomerOffers()) {
                is ApiResult.LoadingResult -> {
                    state.postValue(SuggestedForYouState.LOADING)
                }

                is ApiResult.ErrorResult -> {
                    state.postValue(SuggestedForYouState.ERROR)
                }

                is ApiResult.PartialResult -> {
                }

                else -> {
                    // Every other subtype counts as success, so a null payload still posts a null
                    // list followed by SUCCESS.
                    val data = apiResult.dataOrNull()
                    // The list is posted before the state, so observers reacting to SUCCESS find
                    // the offers already set.
                    offersLiveData.postValue(data?.offers?.toMutableList())
                    state.postValue(SuggestedForYouState.SUCCESS)
                }
            }
        }
    }

    enum class SuggestedForYouState {
        LOADING, ERROR, SUCCESS
    }
}
