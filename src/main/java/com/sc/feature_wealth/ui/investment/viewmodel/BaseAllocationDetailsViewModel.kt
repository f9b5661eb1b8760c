/*
 * Loads one asset class's details for a portfolio and publishes them through LiveData, with a
 * failure flag and an analytics event for load errors. loadAllocation clears allocationState, runs
 * the repository call in viewModelScope and maps its ApiResult onto allocationState or loadFailed.
 * sendLoadErrorEvent is not called from this class, so observers decide when to report a failure.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.trackEventWithAppKey
import app.i18n.Translations
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.AssetClassesEntity
import crypto.StringLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.OperationAnalyticsID
import wealth.WealthRepositoryHolderA as AssetAllocationRepositoryHolder

open class BaseAllocationDetailsViewModel : ViewModel(), KoinComponent {
    /**
     * Starts as Empty and is reset to Empty on every load, so observers do not keep showing the
     * previous asset class's details.
     */
    val allocationState = MutableLiveData<Outcome<AssetClassDetailsEntity>>(Outcome.Empty)
    private val allocationRepository: AssetAllocationRepositoryHolder by inject()
    private var loadJob: Job? = null
    /**
     * Set to true on an error result, while allocationState stays at the Empty value set when that
     * load began.
     */
    val loadFailed = MutableLiveData(false)
    val analytics: Lazy<StandardAnalytics> = inject()

    fun sendLoadErrorEvent() {
        trackEventWithAppKey(
            AppKey.InvestmentByAllocationL2Error.value,
            OperationAnalyticsID.navigation.value,
            Translations.translate(StringLookup.lookup(32362)),
            Translations.translate(StringLookup.lookup(32363)),
            Translations.translate(StringLookup.lookup(32364))
        )
    }

    fun loadAllocation(portfolioId: String, assetClass: AssetClassesEntity) {
        val assetClassId = assetClass.id
        // Assigned synchronously with value, so this call must run on the main thread, and the
        // reset is visible before the fetch begins.
        allocationState.value = Outcome.Empty
        loadFailed.value = false
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = allocationRepository.wealthRepository.getAssetClassDetails(
                customerId = portfolioId,
                assetClassId = assetClassId
            )
            when (result) {
                is ApiResult.SuccessResult -> {
                    allocationState.value = result.data
                }
                is ApiResult.LoadingResult -> Unit
                is ApiResult.PartialResult -> {
                    allocationState.value = result.data
                }
                is ApiResult.ErrorResult -> {
                    loadFailed.value = true
                }
            }
        }
        assetClass.displayName
    }
}
