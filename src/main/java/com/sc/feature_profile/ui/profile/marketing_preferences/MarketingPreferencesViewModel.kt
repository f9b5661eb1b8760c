/*
 * Loads the customer's marketing preferences and exposes the result to the UI as a state flow,
 * along with a button list that always holds the single submit button.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.marketing.preferences.MarketingPreferenceMapper
import app.marketing.preferences.PreferenceItem
import profile.MarketingPreferencesRepository

class MarketingPreferencesViewModel(
    private val preferencesRepository: MarketingPreferencesRepository,
    private val submitButton: MainButtonItem
) : ViewModel() {
    val uiState = MutableStateFlow<MarketingPreferencesState>(MarketingPreferencesState.IdleState)
    var preferences: List<PreferenceItem> = emptyList()
    val buttonsState = MutableStateFlow(listOf(submitButton))

    /**
     * Each call first resets the state to idle so the UI starts over while a reload runs, then
     * fetches from the repository and maps the response into items.
     */
    fun getMarketingPreferences() {
        viewModelScope.launch {
            uiState.update { MarketingPreferencesState.IdleState }
            preferences = emptyList()
            buttonsState.update { listOf(submitButton) }
            try {
                val customerPreferencesResponse = preferencesRepository.fetchPreferences().customerPreferencesResponse
                uiState.update {
                    MarketingPreferencesState.LoadedState(
                        MarketingPreferenceMapper.buildItems(customerPreferencesResponse ?: emptyList())
                    )
                }
            } catch (e: Exception) {
                uiState.update { MarketingPreferencesState.MessageState(0) }
            }
        }
    }
}
