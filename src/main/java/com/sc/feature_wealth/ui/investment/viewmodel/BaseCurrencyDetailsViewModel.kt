/*
 * Loads currency details for a portfolio and publishes them through LiveData, remembering the last
 * requested currency code and flagging failures. loadCurrencyDetails posts Empty, then fetches in
 * viewModelScope and maps the ApiResult: success and partial results post their Outcome, loading
 * posts Empty again, and an error sets loadFailed.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import wealth.WealthRepositoryHolderB as CurrencyDetailsRepositoryHolder

open class BaseCurrencyDetailsViewModel: ViewModel(), KoinComponent {
    internal val currencyDetailsState = MutableLiveData<Outcome<InvestmentCurrencyDetailsEntity>>()
    internal var currencyCode = StringLookup.lookup(22883)
    private val currencyRepository: CurrencyDetailsRepositoryHolder by inject()
    val loadFailed = MutableLiveData(false)
    fun loadCurrencyDetails(portfolioId: String, currencyCode: String) {
        // postValue hands the value to the main thread later, so observers may see only the latest
        // of several quickly posted values.
        currencyDetailsState.postValue(Outcome.Empty)
        loadFailed.value = false
        viewModelScope.launch {
            when (val result =
                currencyRepository.wealthRepository.getInvestmentCurrencyDetails(customerId = portfolioId, currencyCode = currencyCode)) {
                is ApiResult.SuccessResult<Outcome<InvestmentCurrencyDetailsEntity>> -> {
                    currencyDetailsState.postValue(result.data)
                }

                is ApiResult.LoadingResult -> {
                    currencyDetailsState.postValue(Outcome.Empty)
                }

                is ApiResult.PartialResult -> {
                    currencyDetailsState.postValue(result.data)
                }
                is ApiResult.ErrorResult -> {
                    loadFailed.value = true
                }
            }
        }
        // Assigned right after the fetch is launched, before it completes, so it holds the
        // requested code even if the load fails.
        this.currencyCode = currencyCode
    }
}
