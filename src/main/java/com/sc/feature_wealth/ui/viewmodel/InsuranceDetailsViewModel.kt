/*
 * Fetches the details of one insurance policy and publishes the outcome as a screen state. Each
 * call to loadPolicyDetail records the product name, stops a still-running earlier request and
 * resets the state to Initial. It then starts a repository request only if the policy number,
 * currency code and product index all have content, and turns the result into Loaded or Empty. The
 * job of the latest request is kept so that the next call can stop it.
 */
package com.sc.feature_wealth.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import app.network.response.Outcome
import banner.bannerStateOf
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_utils.StringUtils2
import crypto.StringLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import wealth.WealthRepositoryHolderD

class InsuranceDetailsViewModel(
    val repository: WealthRepositoryHolderD
) : ViewModel(), KoinComponent {

    /**
     * Because every call resets this to Initial, a call skipped for a missing identifier leaves it
     * at Initial rather than Empty.
     */
    val _uiState = MutableStateFlow<InsuranceDetailsUiState>(InsuranceDetailsUiState.Initial)

    /**
     * This is replaced only when a request is actually launched, so an early return keeps the
     * reference to the older job.
     */
    var _policyJob: Job? = null

    var _productName: String? = null

    val bannerState = MutableStateFlow(bannerStateOf(StringLookup.get(2306)))

    /** The screen state as the cards section collects it. */
    val uiState: StateFlow<InsuranceDetailsUiState> get() = _uiState

    /** The title the cards section shows while its sheet is collapsed: the banner's text. */
    val sectionDisplayTitle: StateFlow<String> get() = bannerState

    val productName: String? get() = _productName

    val analytics: Lazy<StandardAnalytics> = inject()

    fun loadPolicyDetail(
        policyDetails: PolicyDetailEntity
    ) {
        this._productName = policyDetails.productName

        // The cancel runs in its own launched coroutine rather than inline, so it takes effect
        // only once that coroutine is dispatched.
        if (_policyJob?.isActive == true) {
            viewModelScope.launch { _policyJob?.cancel() }
        }
        _uiState.value = InsuranceDetailsUiState.Initial
        // Nothing is requested unless all three identifiers have content.
        val line =
            policyDetails.policyNumber?.takeIf { StringUtils2.hasContent(it) } ?: return
        val currencyCode =
            policyDetails.currencyCode?.takeIf { StringUtils2.hasContent(it) } ?: return
        val productIndex =
            policyDetails.productIndex?.takeIf { StringUtils2.hasContent(it) } ?: return

        // Only a SuccessResult wrapping Outcome.Success gives Loaded; partial results, errors and
        // any other Outcome all give Empty.
        _policyJob = viewModelScope.launch {
            when (
                val result = repository.wealthRepository.getInsurancePolicyDetails(
                    line,
                    currencyCode,
                    productIndex,
                )
            ) {
                is ApiResult.SuccessResult -> {
                    when (val data = result.data) {
                        is Outcome.Success -> {
                            _uiState.value = InsuranceDetailsUiState.Loaded(data.data)
                        }
                        else -> {
                            _uiState.value = InsuranceDetailsUiState.Empty
                        }
                    }
                }
                is ApiResult.PartialResult -> {
                    _uiState.value = InsuranceDetailsUiState.Empty
                }
                is ApiResult.ErrorResult -> {
                    _uiState.value = InsuranceDetailsUiState.Empty
                }
                is ApiResult.LoadingResult -> Unit
            }
        }
    }
}
