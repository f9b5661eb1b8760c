/*
 * Builds the marketing-preferences screen's fixed headers and buttons from looked-up strings and
 * starts loading the user's preference items as soon as the view model is created. The init block
 * launches a coroutine in viewModelScope that fetches the items, stores them in preferences and
 * then publishes LoadedState through uiState. Until that finishes, uiState stays IdleState.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.ui_components.bottom_container.UIButtonAction
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.header.UIHeaderEntity
import app.di4.KoinAware
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.marketing.preferences.PreferenceItem
import profile.MarketingPreferencesRepository
import strings.StringLookup
import ui.actionbutton.UIActionButton

class MarketingPreferencesViewModel(private val preferencesRepository: MarketingPreferencesRepository) : ViewModel(),
    KoinAware {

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
        UIActionButton.withEnabled(submitButton, true),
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

    /**
     * Starts with only submitButton, unlike buttons, which also holds the back button.
     */
    val buttonsState = MutableStateFlow(listOf(submitButton))

    val uiState = MutableStateFlow<MarketingPreferencesState>(MarketingPreferencesState.IdleState)
    /**
     * Empty until the load in getMarketingPreferences finishes; internal, so other code in the
     * same module can read it.
     */
    internal var preferences: List<PreferenceItem> = listOf()

    init {
        getMarketingPreferences()
    }

    private fun getMarketingPreferences() {
        viewModelScope.launch {
            preferences = preferencesRepository.getMarketingPreferences()
            // Runs after preferences is assigned, so an observer that sees LoadedState finds the
            // same list in preferences.
            uiState.value = MarketingPreferencesState.LoadedState(preferences)
        }
    }
}
