/*
 * Holds the insights inbox screen state in one MutableStateFlow and exposes it as a StateFlow of
 * UI models. A fetch sets loading, then collects the use case's results through
 * InboxStateCollector, which writes success or error into uiState and calls scheduleToastHide on
 * error. PromotionCountCollector writes only the badge. mappedState converts every uiState value,
 * so all state changes must go through uiState.
 */
package com.sc.feature_insights.ui.myinsights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.feature_insights.domain.use_cases.GetInsightsInBoxUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import insightsui.InboxMessage
import insightsui.InsightsUiModel
import insightsui.InsightsUiState
import data.insights.SpendAnalysisHolder
import java.util.Timer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyInsightsViewModel(
	val getInsightsInBoxUseCase: GetInsightsInBoxUseCase,
	spendAnalysisHolder: SpendAnalysisHolder,
	private val navigationActions: InsightsInnerNavigationActions
) : ViewModel() {

    internal val analytics: StandardAnalytics = StandardAnalytics.getInstance()

    /**
     * Starts with both isLoading and isError true; setLoading clears isError when a fetch begins.
     */
    internal val uiState = MutableStateFlow<InsightsUiState>(
        InsightsUiState(
            message = InboxMessage(),
            isLoading = true,
            isError = true,
            showToast = false,
            hasPromotions = true,
            promotionBadge = null,
        )
    )

    internal val inboxActions =
        MyInsightsMoneyThorEventsHandlerImpl(spendAnalysisHolder, navigationActions, viewModelScope)

    /**
     * Eagerly starts collecting in viewModelScope at construction, and the initial value is mapped
     * from the starting uiState, so the first value read already matches it.
     */
    val mappedState: StateFlow<InsightsUiModel> = MappedStateFlow(uiState).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = uiState.value.toUiModel(),
    )

    /**
     * Read by the error branch of InboxStateCollector to set hasPromotions; at 3 that gives true.
     */
    internal var promotionCount = 3

    private var showToast = false

    private val toastTimer = Timer()

    internal fun fetchInsightsInboxWithShowToast(ibe: InsightsBoxEnum, showToastFlag: Boolean) {
        // Stored before launching so that scheduleToastHide, called later from the collector, sees
        // the flag of the latest fetch.
        showToast = showToastFlag
        viewModelScope.launch {
            setLoading()
            getInsightsInBoxUseCase(ibe)
                .collect(InboxStateCollector(this@MyInsightsViewModel, ibe))
        }
    }

    internal fun scheduleToastHide() {
        if (showToast) {
            uiState.update { it.copy(showToast = showToast) }
            // Each call schedules on the shared timer; the task runs after 3000 ms.
            toastTimer.schedule(MyInsightsRefreshTimerTask(this), SHOW_ERROR_TOAST_DELAY)
        }
    }

    /**
     * Collects the in-progress promotion count from the use case into PromotionCountCollector.
     */
    internal fun fetchPromotionsInProgressCount() {
        viewModelScope.launch {
            getInsightsInBoxUseCase.getPromotionsInProgressCount()
                .collect(PromotionCountCollector(this@MyInsightsViewModel))
        }
    }

    /**
     * The insights tab asks for it when my insights is selected: the ALL box again, with no toast.
     */
    fun fetchLoanInsights() = fetchInsightsInboxWithShowToast(InsightsBoxEnum.ALL, false)

    // The screen opens the promotions page through it.
    internal val navigator: InsightsInnerNavigationActions get() = navigationActions

    internal fun setLoading() {
        uiState.update { it.copy(isLoading = true, isError = false, showToast = false) }
    }

    override fun onCleared() {
        toastTimer.cancel()
        super.onCleared()
    }

    companion object {
        const val SHOW_ERROR_TOAST_DELAY: Long = 3000
        const val PROMO_COUNT_THRESHOLD: Int = 99
    }
}
