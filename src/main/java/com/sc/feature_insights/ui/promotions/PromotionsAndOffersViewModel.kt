/*
 * Holds the HTML state for the promotions and offers screen and routes its web-content events. The
 * init block builds a MoneyThor events handler on viewModelScope and starts the first fetch. Later
 * events can refetch, close the screen, forward text messages to the handler, or give the handler
 * the callback it sends replies through.
 */
package com.sc.feature_insights.ui.promotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.feature_insights.domain.use_cases.GetPromotionsAndOffersUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import webcontent.HtmlEvent
import webcontent.HtmlState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.messaging.CallbackMessageSender
import app.messaging.MoneyThorEventHandler
import app.messaging.TextMessage
import data.insights.SpendAnalysisHolder
import webcontent.state.Idle
import webcontent.state.Initial

class PromotionsAndOffersViewModel(
    spendAnalysisHolder: SpendAnalysisHolder,
    internal val promotionsUseCase: GetPromotionsAndOffersUseCase,
    internal val navigationActions: InsightsInnerNavigationActions,
) : ViewModel() {

    val uiState: MutableStateFlow<HtmlState> =
        MutableStateFlow(Idle)

    /**
     * Assigned in init, which runs before any onEvent call, so it is always set when used.
     */
    private lateinit var eventsHandler: MoneyThorEventHandler

    init {
        eventsHandler =
            PromotionsMoneyThorEventsHandlerImpl(
                spendAnalysisHolder = spendAnalysisHolder,
                navigationActions = navigationActions,
                coroutineScope = viewModelScope
            )
        viewModelScope.launch {
            fetchPromotionsAndOffers()
        }
    }

    fun onEvent(event: HtmlEvent) {
        when (event) {
            is Idle -> {
                viewModelScope.launch(Dispatchers.Main) {
                    crossButtonClick()
                }
            }

            is Initial -> {
                // Refetches every time, and each result overwrites uiState, so with overlapping
                // fetches the last one to finish wins.
                viewModelScope.launch { fetchPromotionsAndOffers() }
            }

            is TextMessage -> {
                eventsHandler.onMessageReceived(event.message)
            }

            is CallbackMessageSender -> {
                // The handler stores this callback and hands it back from getMessageSender.
                eventsHandler.setSendCallback(event.sendMessage)
            }
        }
    }
}
