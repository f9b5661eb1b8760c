/*
 * Loads the customer's marketing preferences and exposes the result to the UI as a state flow,
 * along with a button list that always holds the single submit button. The screen's fixed headers
 * and buttons are built from looked-up strings, and loading starts as soon as the view model is
 * created.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.ui_components.bottom_container.UIButtonAction
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.header.UIHeaderEntity
import app.di4.KoinAware
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.marketing.preferences.MarketingPreferenceMapper
import app.marketing.preferences.PreferenceItem
import profile.MarketingPreferencesRepository
import strings.StringLookup
import ui.actionbutton.UIActionButton

class MarketingPreferencesViewModel(
    private val preferencesRepository: MarketingPreferencesRepository
) : ViewModel(), KoinAware {
    val primaryHeader: UIHeaderEntity = UIHeaderEntity(
        StringLookup.lookup(18018),
        StringLookup.lookup(18019),
        1,
        3
    )

    val secondaryHeader: UIHeaderEntity = UIHeaderEntity(
        StringLookup.lookup(18020),
        StringLookup.lookup(18021),
        2,
        3
    )

    val submitButton: UIActionButton = UIActionButton(
        StringLookup.lookup(18024),
        StringLookup.lookup(18025),
        ButtonTypeStyle.PRIMARY,
        null,
        true,
        false,
        UIButtonAction.SUBMIT
    )

    /**
     * A two-button set: submitButton passed through withEnabled with true, followed by a secondary
     * button with the BACK action.
     */
    val buttons = listOf(
        submitButton.withEnabled(true),
        UIActionButton(
            StringLookup.lookup(18022),
            StringLookup.lookup(18023),
            ButtonTypeStyle.SECONDARY,
            null,
            true,
            true,
            UIButtonAction.BACK
        )
    )

    val uiState = MutableStateFlow<MarketingPreferencesState>(MarketingPreferencesState.IdleState)
    var preferences: List<PreferenceItem> = emptyList()
    /**
     * Starts with only submitButton, unlike buttons, which also holds the back button.
     */
    val buttonsState = MutableStateFlow(listOf(submitButton))

    init {
        getMarketingPreferences()
    }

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
                val customerPreferencesResponse = preferencesRepository.fetchPreferences()?.customerPreferencesResponse
                uiState.update {
                    MarketingPreferencesState.LoadedState(
                        MarketingPreferenceMapper.buildItems(customerPreferencesResponse ?: emptyList())
                    )
                }
            } catch (e: Exception) {
                uiState.update { MarketingPreferencesState.MessageState() }
            }
        }
    }
}
