/*
 * Holds the HTML content for one insight and routes events coming from the HTML view.
 * fetchInsightDetails stores the key and collects the use case's flow into state, turning each
 * result into an HtmlContent value. handleEvent either repeats that fetch, navigates, or passes
 * text and the send callback to a message handler built at construction. The stored key is shared
 * state, so a later event can repeat the last fetch.
 */
package com.sc.feature_insights.ui.insightdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messaging.CallbackMessageSender
import app.messaging.MoneyThorEventHandler
import app.messaging.TextMessage
import app.network.response.ApiResult
import app.shell.DeepLinkHandler
import app.singleton.DefaultInstance
import com.sc.core_utils.ActivityProvider
import com.sc.feature_insights.domain.use_cases.GetInsightDetailsUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import data.insights.SpendAnalysisHolder
import html.content.HtmlBackAction
import html.content.HtmlContent
import html.content.HtmlRefreshAction
import webcontent.HtmlEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InsightDetailsViewModel(
    private val insightDetailsUseCase: GetInsightDetailsUseCase,
    repository: SpendAnalysisHolder,
    private val navigationActions: InsightsInnerNavigationActions,
    private val eventTracker: DeepLinkHandler,
    activityProvider: ActivityProvider
) : ViewModel() {
    /**
     * Gets viewModelScope, the repository, navigation and tracker; text messages and the send
     * callback reach it only through handleEvent.
     */
    private val moneyThorEventsHandler: MoneyThorEventHandler = InsightDetailsMoneyThorEventsHandlerImpl(
        viewModelScope,
        repository,
        navigationActions,
        eventTracker,
        activityProvider
    )

    /**
     * Last key passed to fetchInsightDetails, null included; HtmlBackAction reuses it to repeat
     * that fetch.
     */
    private var insightKey: String? = null
    private var fetchJob: Job? = null
    val state = MutableStateFlow<HtmlContent>(HtmlContent.HtmlFailed)

    fun fetchInsightDetails(insightKey: String?) {
        this.insightKey = insightKey

        // Reset before the coroutine starts, so a previous insight's loaded content is not kept
        // while the new request runs.
        state.value = HtmlContent.HtmlFailed

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // A null key yields HtmlInitial without calling the use case.
            if (insightKey == null) {
                state.value = HtmlContent.HtmlInitial
            } else {
                // Each emission replaces state: loading maps to HtmlFailed, success to HtmlLoaded
                // with its data, any other result to HtmlInitial.
                insightDetailsUseCase(insightKey).collect { apiResult ->
                    when (apiResult) {
                        is ApiResult.LoadingResult -> state.value = HtmlContent.HtmlFailed
                        is ApiResult.SuccessResult -> state.value = HtmlContent.HtmlLoaded(apiResult.data)
                        else -> state.value = HtmlContent.HtmlInitial
                    }
                }
            }
        }
    }

    fun handleEvent(event: HtmlEvent) {
        // Events of any other type fall through and are ignored.
        when (event) {
            is HtmlBackAction -> fetchInsightDetails(insightKey)
            is HtmlRefreshAction -> viewModelScope.launch(Dispatchers.Main) {
                // Navigation runs on the Main dispatcher.
                navigationActions.popBackStack()
            }

            is DefaultInstance -> viewModelScope.launch(Dispatchers.Main) {
                navigationActions.goToMyInsightsScreen()
            }

            is TextMessage -> moneyThorEventsHandler.onMessageReceived(event.message)
            is CallbackMessageSender -> moneyThorEventsHandler.setSendCallback(event.sendMessage)
        }
    }
}
