/*
 * Holds the wealth-lending summary state the summary, chart and detail screens share (the portfolio nav
 * graph's view model): the facility, its pledged and loan assets, the loan accounts of a tapped loan, the
 * labels, the pledged asset account and the selected instrument. Written from its callers' reads; the loads
 * go through the wealth-lending use cases.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import com.sc.core_model.entities.AssetAccountEntity
import com.sc.core_model.entities.AssetInstrumentEntity
import com.sc.core_model.entities.LabelsEntity
import com.sc.core_model.entities.LoanAccountEntity
import com.sc.core_model.entities.WealthLendingAssetEntity
import com.sc.core_model.entities.WealthLendingEntity
import com.sc.core_model.entities.WealthLendingLoanAssetEntity
import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingAssetDetailsUseCase
import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingLabelsUseCase
import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingLoanDetailsUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WealthLendingSummaryViewModel : ViewModel(), KoinComponent {
    private val getWealthLendingLoanDetails by inject<GetWealthLendingLoanDetailsUseCase>()
    private val getWealthLendingLabels by inject<GetWealthLendingLabelsUseCase>()
    private val getWealthLendingAssetDetails by inject<GetWealthLendingAssetDetailsUseCase>()

    val wealthLending = MutableLiveData<WealthLendingEntity?>()
    val wealthLendingAssets = MutableLiveData<WealthLendingAssetEntity?>()
    val wealthLendingLoanAssets = MutableLiveData<WealthLendingLoanAssetEntity?>()
    val assetDetailsState = MutableLiveData<AssetDetailsState?>()
    val assetAccount = MutableLiveData<AssetAccountEntity?>()
    val assetInstrument = InstrumentSelection()
    val loanAccounts = MutableLiveData<List<LoanAccountEntity>?>()
    val loanAccount = MutableLiveData<LoanAccountEntity?>()
    val labels = MutableLiveData<List<LabelsEntity>?>()
    val summaryState = MutableLiveData<SummaryState>(SummaryState.Idle)
    var selectedPosition = 0

    /** The loan accounts of facility [chainId] in [currencyCode]; the first is the shown account. */
    fun loadLoanAccount(chainId: String, currencyCode: String) {
        viewModelScope.launch {
            summaryState.value = SummaryState.Refreshing
            when (val result = getWealthLendingLoanDetails(code = currencyCode, id = chainId)) {
                is ApiResult.SuccessResult -> {
                    loanAccounts.value = result.data
                    loanAccount.value = result.data.firstOrNull()
                    summaryState.value = SummaryState.Idle
                }
                is ApiResult.ErrorResult -> summaryState.value = SummaryState.Error(result.exception)
                else -> summaryState.value = SummaryState.Idle
            }
        }
    }

    fun loadLabels() {
        viewModelScope.launch {
            when (val result = getWealthLendingLabels()) {
                is ApiResult.SuccessResult -> labels.value = result.data
                is ApiResult.ErrorResult -> summaryState.value = SummaryState.Error(result.exception)
                else -> Unit
            }
        }
    }

    /**
     * The pledged asset account of facility [chainId] for asset [type] (the pledged-asset detail screen reads it and
     * shows assetDetailsState: Idle while it loads, Error when it failed).
     * Judgement: the repository names the second key portfolioId; the type is the only key the legend has.
     */
    fun loadWealthLendingAssetDetails(chainId: String, type: String) {
        viewModelScope.launch {
            assetDetailsState.value = AssetDetailsState.Idle
            when (val result = getWealthLendingAssetDetails(accountId = chainId, portfolioId = type)) {
                is ApiResult.SuccessResult -> {
                    assetAccount.value = result.data
                    assetDetailsState.value = null
                }
                is ApiResult.ErrorResult -> assetDetailsState.value = AssetDetailsState.Error
                else -> assetDetailsState.value = null
            }
        }
    }

    /** The pledged instrument a row was tapped for; the type detail screen reads it. */
    class InstrumentSelection : MutableLiveData<AssetInstrumentEntity?>() {
        fun select(instrument: AssetInstrumentEntity) {
            value = instrument
        }
    }
}

/** The summary's load state as the screens set and read it. */
sealed class SummaryState {
    object Idle : SummaryState()
    object Refreshing : SummaryState()
    data class Error(val exception: Exception) : SummaryState()
}
